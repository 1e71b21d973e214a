package app.dialog

import action.ViewAction
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AbsListView
import com.raldalia.hydro.R
import com.raldalia.hydro.database.BrewDatabase_Impl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import java.util.Collections
import java.util.TreeMap
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.util.TableInfo.Column as ColumnInfo
import schema.ForeignKeyColumn
import androidx.room.util.TableInfo.ForeignKey as ForeignKeySchema
import androidx.room.util.TableInfo.Index as IndexSchema
import androidx.room.util.TableInfo as TableSchema
import androidx.sqlite.db.SupportSQLiteDatabase as SqlConnection

class DialogBuilder : ViewAction {

    /**
     * The `type` argument is not used. The list starts empty, and with 128 as `themeResId`,
     * `addAssignments` keeps at most 128 entries.
     */
    constructor(type: Int) {
        params = ArrayList<Any>()
        themeResId = 128
    }

    constructor(context: Context) {
        // The theme id resolved from 0 is stored as `themeResId` and is also passed back to
        // `resolveDialogTheme` to theme the wrapped context held by `AlertParams`. `create` later
        // builds the dialog from that context and this id.
        val controllerContext: Int = ControllerAlertDialog.resolveDialogTheme(context, 0)
        params = AlertParams(
            ContextThemeWrapper(context, ControllerAlertDialog.resolveDialogTheme(context, controllerContext))
        )
        themeResId = controllerContext
    }

    /**
     * Kotlin picks this overload for `Serializable` arguments and the next one for anything else;
     * both store the values unchanged.
     */
    constructor(themeResId: Int, params: Serializable) {
        this.themeResId = themeResId
        this.params = params
    }

    constructor(themeResId: Int, params: Any) {
        this.params = params
        this.themeResId = themeResId
    }

    /**
     * The database becomes `params` with a fixed `themeResId` of 6; no method shown here casts
     * `params` to the database type.
     */
    constructor(database: BrewDatabase_Impl) {
        params = database
        themeResId = 6
    }

    /**
     * The runtime type decides which methods can run: `AlertParams` for the dialog methods, a
     * mutable list for `items` and `addAssignments`, and `BottomSheetBehavior` for `onClick`. Any
     * other type makes the cast throw `ClassCastException`.
     */
    val params: Any
    /**
     * Means a dialog theme id, a list capacity or a bottom sheet state, depending on how the
     * builder was constructed.
     */
    var themeResId: Int = 0

    /**
     * A read-only copy of the tracked entries.
     */
    @get:Synchronized
    val items: List<Any>
        get() = Collections.unmodifiableList(ArrayList((params as List<Any>)))

    /**
     * Creates a [ControllerAlertDialog] with the arguments supplied to this builder.
     *
     * Calling this method does not display the dialog; [show] both
     * creates and displays it.
     */
    fun create(): ControllerAlertDialog {
        // Works only for builders made from a Context, where params is the AlertParams
        // holding the collected arguments.
        val db = params as AlertParams
        // The dialog gets the themed context stored by the Context constructor together with the
        // resolved theme id.
        val dialog = ControllerAlertDialog(db.context, themeResId)
        val controller = dialog.controller
        // A custom title view replaces both title and icon, so neither is applied when one is set.
        val customTitleView = db.customTitleView
        if (customTitleView != null) {
            controller.customTitleView = customTitleView
        } else {
            val title = db.title
            if (title != null) {
                controller.title = title
                // The title view is null-checked; when it exists, the text is also written to it
                // directly.
                val titleView = controller.titleView
                if (titleView != null) {
                    titleView.text = title
                }
            }
            val icon = db.icon
            if (icon != null) {
                controller.icon = icon
                // `iconId` is set to 0 together with the drawable icon.
                controller.iconId = 0
                val iconView = controller.iconView
                if (iconView != null) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageDrawable(icon)
                }
            }
        }
        val message = db.message
        if (message != null) {
            controller.message = message
            val messageView = controller.messageView
            if (messageView != null) {
                messageView.text = message
            }
        }
        // A button is added only when its text was set; the listener may be null.
        val positiveButtonText = db.positiveButtonText
        if (positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, db.positiveButtonListener)
        }
        val negativeButtonText = db.negativeButtonText
        if (negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, db.negativeButtonListener)
        }
        // Every dialog built here is cancelable, including by a touch outside it, and has no
        // dismiss listener. The cancel listener is passed on even when it is null.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(db.cancelListener)
        dialog.setOnDismissListener(null)
        // The key listener is attached only when one was supplied.
        val keyListener = db.keyListener
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener)
        }
        return dialog
    }

    /**
     * Set the title using the given resource id.
     */
    fun setTitle(titleId: Int) {
        val db = params as AlertParams
        // The text is resolved through the themed context, so styled text resources keep their
        // spans as a `CharSequence`.
        db.title = db.context.getText(titleId)
    }

    /**
     * Set a listener to be invoked when negative button of the dialog is pressed.
     *
     * @param onClickListener the [DialogInterface.OnClickListener] to use.
     */
    fun setNegativeButton(onClickListener: DialogInterface.OnClickListener?) {
        val db = params as AlertParams
        // The negative button label is always the cancel string resource; only the listener is
        // chosen by the caller.
        db.negativeButtonText = db.context.getText(R.string.dialog_cancel)
        db.negativeButtonListener = onClickListener
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     *
     * @param textId the resource id of the text to display in the positive button
     * @param onClickListener the [DialogInterface.OnClickListener] to use.
     */
    fun setPositiveButton(
        textId: Int, onClickListener: DialogInterface.OnClickListener?
    ) {
        val db = params as AlertParams
        db.positiveButtonText = db.context.getText(textId)
        db.positiveButtonListener = onClickListener
    }

    /**
     * Set the message to display, using the given resource id.
     */
    fun setMessage(messageId: Int) {
        val db = params as AlertParams
        db.message = db.context.getText(messageId)
    }

    /**
     * Creates a [ControllerAlertDialog] with the arguments supplied to this builder and
     * shows the dialog.
     */
    fun show() {
        // Each call builds a fresh dialog, so calling it twice shows two dialogs.
        create().show()
    }

    /**
     * Replaces the tracked rollout assignments, keeping at most [themeResId] entries.
     *
     * @return `true` if the list changed.
     */
    @Synchronized
    fun addAssignments(rolloutsStateSubscribersToAdd: List<Any>): Boolean {
        (params as MutableList<Any>).clear()
        // After the clear the list is empty, so this test reduces to input size greater than
        // `themeResId`. Example: cap 128 with 200 inputs logs "Ignored 72 entries" and keeps the
        // first 128 through `subList(0, 128)`.
        if (rolloutsStateSubscribersToAdd.size + (params as MutableList<Any>).size > themeResId) {
            Log.w(
                TAG,
                "Ignored " +
                        (rolloutsStateSubscribersToAdd.size - themeResId) +
                        " entries when adding rollout assignments. " +
                        "Maximum allowable: " +
                        themeResId,
                null
            )

            // Add up to the first max elements
            return (params as MutableList<Any>).addAll(
                rolloutsStateSubscribersToAdd.subList(0, themeResId))
            }
        // Returns `addAll`'s result, which is false only when the input is empty.
        return (params as MutableList<Any>).addAll(
            rolloutsStateSubscribersToAdd)
        }


    /**
     * Moves the bottom sheet to the stored state.
     */
    override fun onClick(view: View): Boolean {
        // In this role the builder wraps a bottom sheet behavior, and `themeResId` holds the state
        // to apply.
        val behavior =
            params as BottomSheetBehavior<*>
        // Each click requests the same stored state, whatever state the sheet is currently in.
        behavior.setState(themeResId)
        // Always reports the click as handled.
        return true
        }

    companion object {
        /**
         * Log tag used by the warning in `addAssignments`.
         */
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        @Suppress("ktlint:standard:argument-list-wrapping")
        fun validateBrewDataTable(db: SqlConnection): ValidationResult {
            val _columnsBrewData = HashMap<String, ColumnInfo>(15)
            // Arguments are name, SQL type, not-null, primary key position and default value, then
            // the origin flag. `brewId` is the only column with primary key position 1; expected
            // columns use origin 1, and columns read from the database use 2.
            _columnsBrewData.put("brewId", ColumnInfo("brewId", "INTEGER", true, 1, null, 1))
            _columnsBrewData.put("brew_mac", ColumnInfo("brew_mac", "TEXT", true, 0, null, 1))
            _columnsBrewData.put(
                "brew_reference_time",
                ColumnInfo(
                    "brew_reference_time",
                    "INTEGER",
                    true,
                    0,
                    null,
                    1
                )
            )
            _columnsBrewData.put("brew_title", ColumnInfo("brew_title", "TEXT", true, 0, null, 1))
            _columnsBrewData.put("brew_new_data", ColumnInfo("brew_new_data", "TEXT", true, 0, null, 1))
            _columnsBrewData.put("brew_array_data", ColumnInfo("brew_array_data", "TEXT", true, 0, null, 1))
            _columnsBrewData.put("brew_calib", ColumnInfo("brew_calib", "TEXT", true, 0, null, 1))
            _columnsBrewData.put("brew_calib_temp", ColumnInfo("brew_calib_temp", "TEXT", true, 0, "'0'", 1))
            _columnsBrewData.put("brew_calib_support", ColumnInfo("brew_calib_support", "INTEGER", true, 0, "2", 1))
            _columnsBrewData.put("brew_status", ColumnInfo("brew_status", "INTEGER", true, 0, null, 1))
            _columnsBrewData.put("brew_webhook", ColumnInfo("brew_webhook", "TEXT", true, 0, null, 1))
            _columnsBrewData.put(
                "brew_webhook_status",
                ColumnInfo(
                    "brew_webhook_status",
                    "INTEGER",
                    true,
                    0,
                    "0",
                    1
                )
            )
            _columnsBrewData.put(
                "brew_webhook_last_time",
                ColumnInfo(
                    "brew_webhook_last_time",
                    "INTEGER",
                    true,
                    0,
                    "0",
                    1
                )
            )
            _columnsBrewData.put(
                "firebase_fcm_suscribe",
                ColumnInfo(
                    "firebase_fcm_suscribe",
                    "INTEGER",
                    true,
                    0,
                    null,
                    1
                )
            )
            _columnsBrewData.put("quality_rating", ColumnInfo("quality_rating", "INTEGER", true, 0, "-1", 1))
            // The table is expected to have no foreign keys and no indices.
            val _foreignKeysBrewData = HashSet<ForeignKeySchema>(0)
            val _indicesBrewData = HashSet<IndexSchema>(0)
            val _infoBrewData = TableSchema("brew_data_table", _columnsBrewData, _foreignKeysBrewData, _indicesBrewData)

            // Columns as they exist in the database
            val existingColumns: Map<String, ColumnInfo> =
                db.query("PRAGMA table_info(`brew_data_table`)").use { cursor ->
                    if (cursor.columnCount <= 0) {
                        // A query that returns no columns, for example because the table does not
                        // exist, produces an empty map, and the comparison then fails.
                        emptyMap()
                    } else {
                        val nameIndex = cursor.getColumnIndex("name")
                        val typeIndex = cursor.getColumnIndex("type")
                        val notNullIndex = cursor.getColumnIndex("notnull")
                        val pkIndex = cursor.getColumnIndex("pk")
                        val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                        buildMap {
                            while (cursor.moveToNext()) {
                                val name = cursor.getString(nameIndex)
                                val type = cursor.getString(typeIndex)
                                val notNull = cursor.getInt(notNullIndex) != 0
                                // The position within the primary key; 0 when the column is not
                                // part of it.
                                val primaryKeyPosition = cursor.getInt(pkIndex)
                                val defaultValue = cursor.getString(defaultValueIndex)
                                put(name, ColumnInfo(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                            }
                        }
                    }
                }

            // Foreign keys as they exist in the database
            val existingForeignKeys: Set<ForeignKeySchema> =
                db.query("PRAGMA foreign_key_list(`brew_data_table`)").use { cursor ->
                    val idIndex = cursor.getColumnIndex("id")
                    val seqIndex = cursor.getColumnIndex("seq")
                    val tableIndex = cursor.getColumnIndex("table")
                    val onDeleteIndex = cursor.getColumnIndex("on_delete")
                    val onUpdateIndex = cursor.getColumnIndex("on_update")
                    // The same `id` and `seq` columns are looked up a second time here for the
                    // first pass; the earlier lookups serve the second pass.
                    val idColumnIndex = cursor.getColumnIndex("id")
                    val seqColumnIndex = cursor.getColumnIndex("seq")
                    val fromColumnIndex = cursor.getColumnIndex("from")
                    val toColumnIndex = cursor.getColumnIndex("to")
                    // First pass: one entry per (key, column) row, sorted with
                    // `ForeignKeyColumn`'s own ordering before it is grouped.
                    val columns = buildList {
                        while (cursor.moveToNext()) {
                            add(
                                ForeignKeyColumn(
                                    cursor.getInt(idColumnIndex),
                                    cursor.getInt(seqColumnIndex),
                                    cursor.getString(fromColumnIndex),
                                    cursor.getString(toColumnIndex)
                                )
                            )
                        }
                    }.sorted()
                    // Second pass: one entry per foreign key (first row of each id)
                    cursor.moveToPosition(-1)
                    // The cursor is rewound to position -1, so `moveToNext` reaches the first row
                    // again for this pass.
                    buildSet {
                        while (cursor.moveToNext()) {
                            // Only the row with seq 0 starts a foreign key. Example: a two-column
                            // key with id 0 has rows with seq 0 and seq 1 and yields one schema
                            // entry holding two from/to pairs.
                            if (cursor.getInt(seqIndex) != 0) {
                                continue
                            }
                            val id = cursor.getInt(idIndex)
                            val fromColumns = ArrayList<String>()
                            val toColumns = ArrayList<String>()
                            // The column order follows the sorted first-pass list, not the cursor
                            // order.
                            for (column in columns.filter { it.id == id }) {
                                fromColumns.add(column.from)
                                toColumns.add(column.to)
                            }
                            add(
                                ForeignKeySchema(
                                    cursor.getString(tableIndex),
                                    cursor.getString(onDeleteIndex),
                                    cursor.getString(onUpdateIndex),
                                    fromColumns,
                                    toColumns
                                )
                            )
                        }
                    }
                }

            // Indices as they exist in the database; null when they cannot be read
            val existingIndices: Set<IndexSchema>? =
                db.query("PRAGMA index_list(`brew_data_table`)").use indices@{ cursor ->
                    val nameIndex = cursor.getColumnIndex("name")
                    val originIndex = cursor.getColumnIndex("origin")
                    val uniqueIndex = cursor.getColumnIndex("unique")
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        return@indices null
                    }
                    buildSet {
                        while (cursor.moveToNext()) {
                            // Only indices with origin "c" (made by CREATE INDEX) are kept;
                            // indices created for UNIQUE or PRIMARY KEY constraints are skipped.
                            if ("c" != cursor.getString(originIndex)) {
                                continue
                            }
                            val name = cursor.getString(nameIndex)
                            val unique = cursor.getInt(uniqueIndex) == 1
                            // A second query per index reads its columns, and the inner cursor is
                            // closed before the outer loop goes on.
                            val index = db.query("PRAGMA index_xinfo(`$name`)").use index@{ indexCursor ->
                                val seqnoIndex = indexCursor.getColumnIndex("seqno")
                                val cidIndex = indexCursor.getColumnIndex("cid")
                                val columnNameIndex = indexCursor.getColumnIndex("name")
                                val descIndex = indexCursor.getColumnIndex("desc")
                                // An unreadable index makes the whole set null through the `?:`
                                // below.
                                if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                                    return@index null
                                }
                                // Keyed by `seqno`, so the values come out in index column order
                                // even when rows arrive out of order.
                                val columnsMap = TreeMap<Int, String>()
                                val ordersMap = TreeMap<Int, String>()
                                while (indexCursor.moveToNext()) {
                                    // Rows with a negative cid, such as the rowid entry or
                                    // expression columns, are left out.
                                    if (indexCursor.getInt(cidIndex) < 0) {
                                        continue
                                    }
                                    val seq = indexCursor.getInt(seqnoIndex)
                                    val columnName = indexCursor.getString(columnNameIndex)
                                    // A positive `desc` flag means descending; any other value
                                    // means ascending.
                                    val order = if (indexCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                                    columnsMap[seq] = columnName
                                    ordersMap[seq] = order
                                }
                                IndexSchema(name, unique, columnsMap.values.toList(), ordersMap.values.toList())
                            } ?: return@indices null
                            add(index)
                        }
                    }
                }

            // Same table name as the expected description, so only columns, keys and indices can
            // differ.
            val _existingBrewData = TableSchema("brew_data_table", existingColumns, existingForeignKeys, existingIndices)
            if (!_infoBrewData.equals(_existingBrewData)) {
                // The message lists the expected and the found descriptions one after the other
                // for diagnosis.
                return ValidationResult(
                    false,
                    "brew_data_table(com.raldalia.hydro.database.Brew).\n"
                            + " Expected:\n" + _infoBrewData + "\n"
                            + " Found:\n" + _existingBrewData,
                )
            }
            // Reached only when both descriptions are equal.
            return ValidationResult(true, null)
        }
    }
}
