// Stand-in for Firebase Remote Config's config container (firebase-config is not served here): one
// set of key/value configs, built from a JSON object.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {
    private final JSONObject configs;

    private ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public static final class Builder {
        public JSONObject configs = new JSONObject();

        /** Copies the configs, so later changes to the builder's object do not reach the container. */
        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(new JSONObject(configs.toString()));
        }
    }
}
