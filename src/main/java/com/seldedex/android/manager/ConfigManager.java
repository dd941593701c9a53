package com.seldedex.android.manager;

import com.zenrobex.android.common.task.Status;
import com.zenrobex.android.common.utility.AppUpgrader;
import com.seldedex.android.MidasApp;
import com.seldedex.android.event.ConfigUpdatedEvent;
import com.seldedex.android.request.GetConfigurationsRequest;
import com.seldedex.android.request.GetConfigurationsTask;
import com.seldedex.android.webservice.MidasErrorCode;
import com.seldedex.android.webservice.MidasGetConfigurationsResponseParameters;

import de.greenrobot.event.EventBus;

/**
 * The server's configuration (Config/getConfigurations). It is fetched when first asked for and
 * whenever an upgrade check is scheduled; each arrival is posted as ConfigUpdatedEvent.
 */
public class ConfigManager {

    /**
     * The configuration values the app reads.
     */
    public static class Config {
        private final MidasGetConfigurationsResponseParameters.Data data;

        public Config(MidasGetConfigurationsResponseParameters.Data data) {
            this.data = data;
        }

        public int getCloak() {
            return data.getCloak();
        }

        public int getMaxCollectionCount() {
            return data.getOwnedCollectionMaxCount();
        }

        public AppUpgrader.AppInfo getUpgradeInfo() {
            return data.getUpgrade();
        }
    }

    private final MidasApp app;
    private Config config;
    private boolean loading;

    public ConfigManager(MidasApp app) {
        this.app = app;
    }

    /**
     * The last configuration received, or null before the first one arrives. A null config or
     * refresh starts a fetch.
     */
    public Config getConfig(boolean refresh) {
        if (refresh || config == null) {
            load();
        }
        return config;
    }

    /**
     * An upgrade check was scheduled: the upgrade information comes with the configuration.
     */
    public void setUpgradeScheduled(boolean scheduled) {
        if (scheduled) {
            load();
        }
    }

    private void load() {
        if (!loading && app.getCommandExecutor() != null) {
            loading = true;
            app.getCommandExecutor().execute(new GetConfigurationsRequest());
        }
    }

    public void onEventMainThread(GetConfigurationsTask task) {
        loading = false;
        MidasGetConfigurationsResponseParameters response = task.getData() != null ? task.getData().getResponse() : null;
        if (task.getStatus() == Status.SUCCESS && response != null && response.getData() != null
                && response.getErrorCode() == MidasErrorCode.SUCCESS.getValue()) {
            config = new Config(response.getData());
            EventBus.getDefault().post(new ConfigUpdatedEvent(config));
        }
    }
}
