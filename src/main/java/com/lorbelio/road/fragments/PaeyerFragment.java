/*
 * Shows a two-column grid of payout options loaded from payeer.php and the user's stored points,
 * and lets the user request an option when their points cover its price. onCreateView fills the
 * grid and wires item clicks. Each click compares the option's cara_points value with the points
 * saved in preferences, then opens either an out-of-coins dialog or a request form. The form's
 * send button calls senderNotify, which posts to notify.php, while user_select reloads points from
 * users.php on resume, on refresh, on form close and after a successful request. The loadingDialog
 * field is shared: loading() replaces it, and every response callback closes whatever dialog it
 * holds at that moment.
 */
package com.lorbelio.road.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorbelio.road.App;
import com.lorbelio.road.R;
import com.lorbelio.road.characters.PayeerAdapter;
import com.lorbelio.road.characters.PayeerModal;
import com.google.android.material.textfield.TextInputEditText;

import dialog.DialogConfig;
import dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.support.AppUtils;
import app.support.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class PaeyerFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Backing list for the grid, handed to the adapter in onCreateView and cleared and refilled by
     * the payeer.php response; click positions from the adapter are used as indexes into it.
     */
    public ArrayList<PayeerModal> modals = new ArrayList<PayeerModal>();
    public PayeerAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Click sound, created in onCreateView and released in onDestroyView, so it is usable only
     * while the view exists.
     */
    public MediaPlayer soundPlayer;
    public TextView userNameView, pointsView;
    public ImageView refreshImage;
    /**
     * Holds only the newest dialog from loading(); the request callbacks close it through this
     * field, so a later loading() call makes earlier callbacks close the new dialog instead.
     */
    public LoadingDialog loadingDialog;

    // Loading dialog

    public void loading() {
        // The earlier dialog is switched off before the field is overwritten, because no reference
        // to it remains afterwards.
        if (loadingDialog != null) loadingDialog.setLoading(false);
        loadingDialog = new LoadingDialog(getActivity());
        DialogConfig config = loadingDialog.config;
        config.color = Color.parseColor("#A5DC86");
        config.apply();
        loadingDialog.setMessage("Loading ...");
        // Unlike the two form dialogs below, this one can be dismissed by the user before the
        // request finishes.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_paeyer, container, false);

        soundPlayer = MediaPlayer.create(getContext(), R.raw.center);
        MediaPlayer youloosesound = MediaPlayer.create(getContext(), R.raw.gameover);

        userNameView = v.findViewById(R.id.user_name);
        pointsView = v.findViewById(R.id.points);
        refreshImage = v.findViewById(R.id.refresh);

        // The name comes from preferences saved elsewhere, not from the server, so it shows
        // immediately.
        String user_name = AppUtils.getPref(getActivity(),"user_name");
        userNameView.setText(user_name);

        progressBar = v.findViewById(R.id.progress_bar);

        recyclerView = v.findViewById(R.id.recycler_view);
        progressBar = v.findViewById(R.id.progress_bar);

        adapter = new PayeerAdapter(modals);

        // Two columns in a vertical scroll; items of different heights are packed into the shorter
        // column.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Sent once per view creation with Volley's default retry policy; the listeners below run
        // on the main thread when it completes.
        App.getInstance().addToRequestQueue(new JsonArrayRequest(App.getBaseUrl()+"api/"+"payeer"+".php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // The spinner is swapped for the list as soon as a response arrives, even an empty
                // array.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The fragment instance and this list can outlive a recreated view, so clearing
                // first keeps a second load from duplicating every option.
                modals.clear();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);

                        // Server keys map to the model as dollar_value to amount, type to title,
                        // cara_desc, cara_image and cara_points, which is later read back as the
                        // price.
                        String amount = jsonObject.getString("dollar_value");
                        String title = jsonObject.getString("type");
                        String desc = jsonObject.getString("cara_desc");
                        String imagePath = jsonObject.getString("cara_image");
                        String points =jsonObject.getString("cara_points");

                        PayeerModal modalData = new PayeerModal(amount, title, desc, imagePath, points);
                        modals.add(modalData);
                        Log.e("TAG","json_test|"+title+"|"+desc+"|"+imagePath+"|"+points);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"JSONException:|"+e,Toast.LENGTH_SHORT).show();
                    }
                }
                // A single refresh after the whole loop redraws the grid once instead of once per
                // item.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(App.getInstance(),"VolleyError:|"+error,Toast.LENGTH_SHORT).show();
            }
        }), "json_payeer_req");

        adapter.clickListener = new PayeerAdapter.RecyclerClickListener() {

            @Override
            public void onItemClick(int position) {

                soundPlayer.start();

                // The adapter's position is used directly as an index into modals, so it relies on
                // the list not changing between drawing and clicking.
                PayeerModal paeyerModal = modals.get(position);

                String characterprice = paeyerModal.points;
                String charactername = paeyerModal.name;

                String user_points = AppUtils.getPref(getActivity(), "user_points");

                // For example, a price of "150" against stored points of "120" gives 120 < 150 and
                // opens the out-of-coins dialog.
                int price = Integer.parseInt(characterprice);
                // Stays 0 when the preference is missing or not a number, so any positive price
                // then counts as unaffordable.
                int userPoints = 0;
                try {
                    userPoints = Integer.parseInt(user_points);
                } catch (NumberFormatException ex){
                    ex.toString();
                }

                // Equal values are enough: 150 points against a price of 150 opens the request
                // form.
                if (userPoints < price) {

                    dialog_no_coins();

                } else {

                    // The price string is passed on unchanged and reaches the server as t_min.
                    shownotifymessage(charactername,characterprice);

                }
            }
        };

        // The refresh icon reloads the points from the server, with the loading dialog shown
        // meanwhile.
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPlayer.start();
                user_select();
            }
        });

        return v;
    }

    public void senderNotify(final String name, final String email, final String message,
                             final String characterName, final String paidMin) {

            Map<String, String> map = null;

            String date_time = null;

            String model_name = null;
            String model_brand = null;

            // Timestamp in day/month/year-hour:minute:second form, using the device's default
            // locale.
            date_time = new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss", Locale.getDefault()).format(new Date());


            model_name = android.os.Build.MODEL;
            model_brand = android.os.Build.BRAND;

            String myAndroidDeviceId = null;
            myAndroidDeviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

            // Put your values
            map = new HashMap<String, String>();

            // The request body holds a fixed is_notify flag, the stored user id, the form text,
            // the option name, its price as t_min, the timestamp, a random transid and the device
            // model and brand.
            map.put("is_notify", "ok");

            String sender_id = AppUtils.getPref(App.instance, "user_id");
            map.put("user_id", sender_id);

            map.put("t_name", name);
            map.put("t_email", email);
            map.put("t_name_character", characterName);
            map.put("t_message", message);
            map.put("t_min", paidMin);
            map.put("t_date", date_time);
            map.put("t_transid", transid());
            map.put("t_device_name", model_name);
            map.put("t_device_brand", model_brand);

            // Map it to the JSON data as POST request
            JsonRequest requestUpdate = new JsonRequest(
                    Request.Method.POST,
                    App.getBaseUrl()+"api/"+"notify"+".php",
                    map,
                    new Response.Listener<JSONObject>() {
                        @Override

                        public void onResponse(JSONObject response) {

                            response.toString();
                            try {
                                // Both outcomes close the loading dialog and show the server's
                                // message; only a true status triggers the points reload.
                                if (response.getBoolean("status")) {

                                    loadingDialog.setLoading(false);

                                    String msg = response.getString("message");
                                    Toast.makeText(App.getInstance(), msg,Toast.LENGTH_SHORT).show();
                                    response.getString("message");

                                    // The page may have been left while the request was on its way.
                                    if (isAdded()) user_select();

                                } else {

                                    loadingDialog.setLoading(false);

                                    String msg = response.getString("message");
                                    Toast.makeText(App.getInstance(), msg,Toast.LENGTH_SHORT).show();

                                    response.getString("message");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadingDialog.setLoading(false);
                                Toast.makeText(App.getInstance(), ""+e,Toast.LENGTH_SHORT).show();
                                e.toString();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // A network failure closes the loading dialog and only logs; the user sees no
                    // message here.
                    loadingDialog.setLoading(false);
                    VolleyLog.d("TAG", "Error: " + error.getMessage());

                    error.toString();
                }
            });

            // overriding retry policy code
            requestUpdate.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to volley request queue
            App.getInstance().addToRequestQueue(requestUpdate, "json_login_req");
    }

    public void user_select() {

        // Shows the loading dialog and a "..." placeholder until users.php answers.
        loading();

        pointsView.setText("...");

        String user_id = AppUtils.getPref(getActivity(), "user_id");

        // Put your values
        final Map<String, String> map = new HashMap<String, String>();

        // The body is a fixed is_id marker plus the user id saved in preferences.
        map.put("is_id", "is_id");
        map.put("id", user_id);

        Log.e("TAG", "signupNewUser: " + (map));
        // Map it to the JSON data as POST request
        JsonRequest requestUpdate = new JsonRequest(
                Request.Method.POST, App.getBaseUrl()+"api/"+"users"+".php", map, new Response.Listener<JSONObject>() {
            @Override

            public void onResponse(JSONObject response) {

                response.toString();

                try {
                    if (response.getBoolean("status")) {

                        // The user record is expected under the key "0" of the response object.
                        JSONObject userobject = response.getJSONObject("0");

                        if (!userobject.has("points")) {

                        } else {

                            // Saved to preferences first, so the next item click compares the
                            // price against this fresh server value, then read back to update the
                            // label.
                            AppUtils.savePref(App.getInstance(), "user_points", userobject.getString("points"));
                            Log.e("TAG", "onDataChange: " + userobject.getString("points"));
                            String user_points = AppUtils.getPref(App.getInstance(), "user_points");
                            pointsView.setText(user_points);

                            loadingDialog.setLoading(false);
                        }
                    } else {

                        // A false status shows the server's message and closes the loading dialog;
                        // the points label keeps its "..." placeholder.
                        AppUtils.showToast(App.getInstance(), response.getString("message"));
                        loadingDialog.setLoading(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                VolleyLog.d("TAG", "Error: " + error.getMessage());

                loadingDialog.setLoading(false);

                // Only timeouts and missing connections produce a toast; other Volley errors just
                // close the dialog and log.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    AppUtils.showToast(App.getInstance(),
                            App.getInstance().getString(R.string.tittle_network_error));

                }
            }
        });

        // overriding retry policy code
        requestUpdate.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        App.getInstance().addToRequestQueue(requestUpdate, "json_login_req");
    }

    public void dialog_no_coins() {

        // A dialog built for each click rather than reused, so every unaffordable click shows a
        // new one.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_out_of_coins);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored; only the OK button closes it.
        dialog.setCancelable(false);

        AppCompatButton exitButton = dialog.findViewById(R.id.btn_ok);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the MediaPlayer.create call in onCreateView, which runs again whenever the
        // view is rebuilt.
        soundPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first display after onCreateView, so the points
        // label tracks the server whenever the page returns.
        user_select();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void shownotifymessage (final String charactername, final String characterprice) {

        // The saved name and email prefill the form, but the user can edit both before sending.
        String user_name = AppUtils.getPref(getActivity(),"user_name");
        String user_email = AppUtils.getPref(getActivity(),"user_email");

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_notify);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextInputEditText etName = dialog.findViewById(R.id.text_user_name);
        TextInputEditText etEmail = dialog.findViewById(R.id.text_user_email);
        EditText etMessage = dialog.findViewById(R.id.text_user_message);

        ImageView send = dialog.findViewById(R.id.imageviewdialogsend);
        ImageView close = dialog.findViewById(R.id.imageviewdialogclose);

        etName.setText(user_name);
        etEmail.setText(user_email);

        // Cancel
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing without sending still reloads the points, then removes the form.
                user_select();

                dialog.dismiss();
            }
        });

        // send
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = etName.getText().toString();
                String email = etEmail.getText().toString();
                String message = etMessage.getText().toString();

                View focusView = null;

                // Checks stop at the first failure, in the order name, empty email, email format,
                // message; for example, a filled name with the email "abc" flags only the email as
                // invalid.
                if (name.length() == 0) {

                    etName.setError(getResources().getString(R.string.err_msg_name));
                    focusView = etName;
                    focusView.requestFocus();

                }else if (email.length() == 0) {

                    etEmail.setError(getResources().getString(R.string.err_msg_email));
                    focusView = etEmail;
                    focusView.requestFocus();

                } else if (!AppUtils.isValidEmail(email)) {

                    etEmail.setError(getResources().getString(R.string.err_msg_valid_email));
                    focusView = etEmail;
                    focusView.requestFocus();

                } else if (message.length() == 0) {

                    etMessage.setError(getResources().getString(R.string.err_msg_message));
                    focusView = etMessage;
                    focusView.requestFocus();

                } else {

                    // The keyboard is hidden and the loading dialog shown before the post; the
                    // form closes immediately while the loading dialog stays until senderNotify's
                    // callback closes it.
                    AppUtils.hideKeyboard(getActivity());
                    loading();

                    senderNotify(name, email, message, charactername, characterprice);

                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * nextInt(1234567890) yields 0 to 1234567889, so adding 45 gives an id from 45 to 1234567934,
     * which still fits in an int.
     */
    public String transid() {
        int min = 45;
        int max = 1234567890;
        int rndnumber = new Random().nextInt(max) + min;
        return String.valueOf(rndnumber);
    }
}
