package brew;

/** The name under which some callers hold BrewDatabase's companion: the same provider. */
public final class BrewDatabaseCompanion extends BrewDatabaseProvider {
}
