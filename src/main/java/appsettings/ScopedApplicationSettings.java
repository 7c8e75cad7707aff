package appsettings;

/**
 * Settings of one scope within another settings object: every key is prefixed with the scope, so
 * two scopes never share a value.
 */
public final class ScopedApplicationSettings extends ApplicationSettings {
    private final ApplicationSettings parent;
    private final String scope;

    public ScopedApplicationSettings(ApplicationSettings parent, String scope) {
        super(parent.getPreferences());
        this.parent = parent;
        this.scope = scope;
    }

    @Override
    protected String key(String name) {
        return parent.key(scope + "." + name);
    }
}
