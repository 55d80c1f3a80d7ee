/*
 * Binds a list of offer rows (title, subtitle and a server-hosted icon) into a RecyclerView and,
 * on a tap, opens the offer that row stands for. The tap handler reaches the hosting
 * Offers_Activity through the click listener and records the tapped offer as its selectedOffer. It
 * then branches on the offer's type string. Four types start an ad SDK with the offer's appKey and
 * the activity's userId. Three build a fixed-host URL, one asks PageApiOfferwal to load a JSON
 * offers API, and types starting with custom_offers_ treat appKey itself as a URL template.
 */
package com.lorbelio.road.sdkoffers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import network.IpUtils;

import com.lorbelio.road.App;
import com.lorbelio.road.PrivacyActivity;
import com.lorbelio.road.R;
import com.lorbelio.road.apiofferwals.PageApiOfferwal;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;
import com.jalvivik.ok.gp.OkSpin;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Hashtable;

import net.youmi.overseas.android.YoumiOffersWallSdk;

public class AdapterSdkOffers extends RecyclerView.Adapter<AdapterSdkOffers.ViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder. The adapter keeps this reference, so
     * changes to the list need a RecyclerView notify call to show up.
     */
    public ArrayList<ModelList> items;
    /**
     * Null means taps do nothing. When set, it must be an Offers_Activity.OfferItemClickListener,
     * because the tap handler casts to that type to reach the activity and throws
     * ClassCastException otherwise.
     */
    public RecyclerClickListener clickListener;

    /**
     * Declares no methods; the click behaviour comes entirely from the activity reached through
     * the cast in onBindViewHolder.
     */
    public interface RecyclerClickListener {

    }

    public AdapterSdkOffers(ArrayList<ModelList> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ModelList data = items.get(position);
        holder.title.setText(data.title);
        holder.subtitle.setText(data.subtitle);
        // The icon URL is the server base plus the offer's image name, e.g. base + "img/offers/" +
        // "a.png". No callback is passed, so load failures are not reported here.
        Picasso.get().load(App.getBaseUrl() + "img/offers/" + data.image).into(holder.icon, null);
        // A new listener is set on every bind, replacing the one left by the row's previous item
        // when the holder is recycled.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time rather than taken from the bound
                    // position, so it follows later moves. It indexes activity.offersList, not
                    // items, so both lists must hold the same offers in the same order.
                    int adapterPosition = holder.getAdapterPosition();
                    Offers_Activity activity = ((Offers_Activity.OfferItemClickListener) clickListener).activity;
                    activity.selectedOffer = activity.offersList.get(adapterPosition);
                    ModelList offer = activity.selectedOffer;
                    // Each branch plays the click sound only once its type matches; a type
                    // matching no branch does nothing at all. type, and openMode in the URL
                    // branches, must be non-null because equals is called on them.
                    if (offer.type.equals("tapjoy")) {
                        activity.clickSound.start();
                        Hashtable<String, Object> connectFlags = new Hashtable<>();
                        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
                        // Logging is turned on for the connection. The listener gets the activity
                        // and the offer's placement, so what happens after connecting is decided
                        // in Offers_Activity.
                        Tapjoy.connect(activity.activity, offer.appKey, connectFlags,
                                new Offers_Activity.TapjoyConnectListener(activity, offer.placement));
                    } else if (offer.type.equals("ironsource")) {
                        activity.clickSound.start();
                        // The user id is set before init, and the offerwall listener, carrying the
                        // placement, is registered after init.
                        IronSource.setUserId(activity.userId);
                        IronSource.init(activity.activity, offer.appKey, IronSource.AD_UNIT.OFFERWALL);
                        IronSource.setOfferwallListener(
                                new Offers_Activity.IronSourceOfferwallListener(activity, offer.placement));
                    } else if (offer.type.equals("youmi")) {
                        activity.clickSound.start();
                        YoumiOffersWallSdk.init(App.getInstance(), offer.appKey);
                        YoumiOffersWallSdk.startOffersWall(activity.activity, activity.userId);
                    } else if (offer.type.equals("okspin")) {
                        activity.clickSound.start();
                        OkSpin.debug(false);
                        OkSpin.setUserId(activity.userId);
                        // The listener is registered before initSDK so it is already in place for
                        // any callbacks from initialisation.
                        OkSpin.setListener(new Offers_Activity.OkSpinListener(activity, offer.placement));
                        OkSpin.initSDK(offer.appKey);
                    } else if (offer.type.equals("luckywall")) {
                        activity.clickSound.start();
                        // The URL is the host path + appKey + "/" + userId, e.g. appKey k and user
                        // 7 give a path ending in offerwall/k/7.
                        String url = "https://luckywall.net/offerwall/" + offer.appKey + "/" + activity.userId;
                        Intent intent;
                        // "chrom" hands the URL to any app that can view it, normally the browser.
                        // "webview" opens it in PrivacyActivity under the extra "Intent". Any
                        // other mode returns after the click sound without opening anything.
                        if (offer.openMode.equals("chrom")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        } else {
                            if (!offer.openMode.equals("webview")) {
                                return;
                            }
                            intent = new Intent(activity.activity, PrivacyActivity.class);
                            intent.putExtra("Intent", url);
                        }
                        activity.startActivity(intent);
                    } else if (offer.type.equals("revlum")) {
                        activity.clickSound.start();
                        // Same scheme as the branch above, differing only in the host.
                        String url = "https://revlum.com/offerwall/" + offer.appKey + "/" + activity.userId;
                        Intent intent;
                        if (offer.openMode.equals("chrom")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        } else {
                            if (!offer.openMode.equals("webview")) {
                                return;
                            }
                            intent = new Intent(activity.activity, PrivacyActivity.class);
                            intent.putExtra("Intent", url);
                        }
                        activity.startActivity(intent);
                    } else if (offer.type.equals("notik")) {
                        activity.clickSound.start();
                        // Unlike the two branches above, this one passes appKey, placement and
                        // userId as query parameters rather than path segments.
                        String url = "https://notik.me/coins?api_key=" + offer.appKey + "&pub_id=" + offer.placement
                                + "&user_id=" + activity.userId;
                        Intent intent;
                        if (offer.openMode.equals("chrom")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        } else {
                            if (!offer.openMode.equals("webview")) {
                                return;
                            }
                            intent = new Intent(activity.activity, PrivacyActivity.class);
                            intent.putExtra("Intent", url);
                        }
                        activity.startActivity(intent);
                    } else if (offer.type.equals("digitaltech")) {
                        activity.clickSound.start();
                        // A setting (system property digitaltech.api.url) points the offers API at another server, e.g. the stand-in.
                        String apiUrl = System.getProperty("digitaltech.api.url", "https://api.digitaltechnewyork.com/api/get_offers/")
                                + "?api_key=" + offer.appKey + "&country=[app_country]";
                        // Country comes from the device locale, not from the network, e.g. "US"
                        // for an en_US locale.
                        String country = activity.getResources().getConfiguration().locale.getCountry();
                        String ip = IpUtils.getIpAddress();
                        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // Fill the URL placeholders with the user's data
                        String finalUrl = apiUrl.replace("[app_uid]", activity.userId).replace("[app_country]", country)
                                .replace("[app_ip]", ip).replace("[app_gaid]", androidId);
                        // With appKey k and country US, the default base becomes base +
                        // "?api_key=k&country=US". [app_uid], [app_ip] and [app_gaid] are replaced
                        // only if the configured base itself contains them.
                        Intent intent = new Intent(activity.activity, PageApiOfferwal.class);
                        intent.putExtra("url_json_api", finalUrl);
                        // usdRate is passed along for PageApiOfferwal. The param_ extras that
                        // follow give it the names of the JSON fields to read for id, title,
                        // description, payout, logo, link and preview.
                        intent.putExtra("param_how_much_is_usd", activity.selectedOffer.usdRate);
                        intent.putExtra("param_Offer_ID", "oid");
                        intent.putExtra("param_Offer_Title", "name");
                        intent.putExtra("param_Offer_Description", "description");
                        intent.putExtra("param_Reward_Amount", "payout");
                        intent.putExtra("param_Network_logo", "creative");
                        intent.putExtra("param_Offer_link", "your_link");
                        intent.putExtra("param_btn_preview", "preview");
                        activity.startActivity(intent);
                    } else if (offer.type.startsWith("custom_offers_")) {
                        activity.clickSound.start();
                        String country = activity.getResources().getConfiguration().locale.getCountry();
                        String ip = IpUtils.getIpAddress();
                        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // Fill the URL placeholders with the user's data
                        String finalUrl = offer.appKey.replace("[app_uid]", activity.userId).replace("[app_country]", country)
                                .replace("[app_ip]", ip).replace("[app_gaid]", androidId);
                        // E.g. the template "x?u=[app_uid]&c=[app_country]" with user 7 and
                        // country US becomes "x?u=7&c=US". Placeholders absent from the template
                        // are left alone. The open-mode choice that follows matches the URL
                        // branches above.
                        Intent intent;
                        if (offer.openMode.equals("chrom")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(finalUrl));
                        } else {
                            if (!offer.openMode.equals("webview")) {
                                return;
                            }
                            intent = new Intent(activity.activity, PrivacyActivity.class);
                            intent.putExtra("Intent", finalUrl);
                        }
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params from item_offers apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offers, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle;
        public ImageView icon;
        public RelativeLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per inflated row and reused on each rebind.
            icon = itemView.findViewById(R.id.offers_icon);
            title = itemView.findViewById(R.id.offers_title);
            subtitle = itemView.findViewById(R.id.offers_subtitle);
            itemLayout = itemView.findViewById(R.id.offers_layout);
        }
    }
}
