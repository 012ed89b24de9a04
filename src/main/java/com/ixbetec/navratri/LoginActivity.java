/*
 * Signs the user in with Facebook and saves the profile before opening the main screen. The button
 * starts a login that asks for read permissions. The SDK delivers the outcome to the registered
 * callback only because onActivityResult passes the result on to the CallbackManager. On success,
 * a Graph "me" request asks for id, name and email; its callback stores them as the current User
 * through PrefUtils, starts MainActivity and finishes this screen so that Back does not return to
 * the login. Cancel and error each show a toast.
 */
package com.ixbetec.navratri;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixbetec.navratri.utils.PrefUtils;
import com.ixbetec.navratri.utils.User;

import java.util.Arrays;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created before the callback is registered and kept for onActivityResult; without it the
        // login outcome never reaches the callback.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the Graph request failed, so the response's error
                        // message is shown and nothing is saved.
                        if (object == null) {
                            Toast.makeText(LoginActivity.this, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        User user = new User();
                        // optString does not throw when a field is missing, so sign-in still
                        // completes when the user declined the email permission.
                        user.facebookID = object.optString("id");
                        user.name = object.optString("name");
                        user.email = object.optString("email");
                        PrefUtils.setCurrentUser(user, LoginActivity.this);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                // executeAsync returns at once; onCompleted runs later with the result, so the
                // save and the screen change happen there.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, "Login cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the Facebook login screen's result to the SDK, which then calls onSuccess,
        // onCancel or onError above.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
