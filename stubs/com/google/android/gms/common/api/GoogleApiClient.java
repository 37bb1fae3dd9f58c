// Stand-in for Google Play services' client (see Auth): it connects when built, and fails,
// as without Play services, where the device has no Google account authenticator.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;

/**
 * Reports failure from build(), to the enableAutoManage listener, when no Google account
 * authenticator exists.
 */
public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class Builder {
        private final Context context;
        private OnConnectionFailedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignores both arguments, unlike Play services, which adds the API.
         */
        public Builder addApi(String api, Object options) {
            return this;
        }

        public GoogleApiClient build() {
            for (AuthenticatorDescription authenticator : AccountManager.get(context).getAuthenticatorTypes()) {
                if (authenticator.type.equals(Auth.GOOGLE_ACCOUNT_TYPE)) {
                    return new GoogleApiClient();
                }
            }
            if (listener != null) {
                listener.onConnectionFailed(new ConnectionResult());
            }
            return new GoogleApiClient();
        }
    }
}
