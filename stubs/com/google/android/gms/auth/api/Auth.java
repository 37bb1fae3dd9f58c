// Stand-in for Google Sign-In, which needs Google Play services on a device: signing in asks
// the platform to choose a Google account, and the chosen account's name is the email.
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {

    /** the account type that signing in chooses from */
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {

        /**
         * Ignores the client and opens the platform account chooser, not Google Sign-In.
         */
        public Intent getSignInIntent(GoogleApiClient client) {
            return AccountManager.newChooseAccountIntent(null, null, new String[]{GOOGLE_ACCOUNT_TYPE},
                    null, null, null, null);
        }

        /** a cancelled pick gives no data, and no account */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            return new GoogleSignInResult(email == null ? null : new GoogleSignInAccount(email));
        }
    }
}
