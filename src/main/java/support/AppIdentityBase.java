/*
 * Abstract base fixing an app id and track at construction; only the id has a getter.
 */
package support;

public abstract class AppIdentityBase {

    private final String appId;


    private final String track;

    public AppIdentityBase() {
        appId = "YOUR_APP_ID";
        track = "main";
    }

    public final String getAppId() {
        return this.appId;
    }
}
