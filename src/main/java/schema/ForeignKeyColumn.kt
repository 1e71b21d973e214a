package schema

/** One row of PRAGMA foreign_key_list: column pair [seq] of foreign key [id], ordered by id then seq. */
class ForeignKeyColumn(val id: Int, val seq: Int, val from: String, val to: String) : Comparable<ForeignKeyColumn> {
    override fun compareTo(other: ForeignKeyColumn): Int = if (id != other.id) id - other.id else seq - other.seq
}
