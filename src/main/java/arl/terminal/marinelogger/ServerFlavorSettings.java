package arl.terminal.marinelogger;

/**
 * Settings of the server flavour. The system property "marinelogger.serverPath" points a run at
 * another server (such as the stub time server in stubs/); without it the flavour's path stands.
 */
public class ServerFlavorSettings {

    private static final String serverPathProperty = "marinelogger.serverPath";

    /**
     * A set property wins even when empty; flavorServerPath applies only when the property is
     * absent.
     */
    protected static String getServerPath(String flavorServerPath) {
        return System.getProperty(serverPathProperty, flavorServerPath);
    }
}
