package session;

import prefs.ServerConfig;

/**
 * The back-end stages the app can run against; VVTP is the default. A stage holds no fixed server
 * address: its URLs, auth header and HTTP auth credentials come from the server config kept in
 * SharedPrefs (SharedPrefs.setServerConfig), which SharedPrefsImpl hands to the stage.
 */
public enum SessionStage {
    VVTP, DEVA, REFB, PRODZ, YVORP;

    private volatile ServerConfig serverConfig = ServerConfig.NONE;

    public void configure(ServerConfig config) {
        serverConfig = config;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public String getBaseUrl() {
        return serverConfig.getBaseUrl();
    }

    public String getAuthBaseUrl() {
        return serverConfig.getAuthBaseUrl();
    }

    public String getTicketShopHost() {
        return serverConfig.getTicketShopHost();
    }

    public String getAuthHeader() {
        return serverConfig.getAuthorization();
    }

    public String getHttpAuthUsername() {
        return serverConfig.getHttpAuthUsername();
    }

    public String getHttpAuthPassword() {
        return serverConfig.getHttpAuthPassword();
    }
}
