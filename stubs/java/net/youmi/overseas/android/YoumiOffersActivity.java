// Stand-in for the Youmi SDK's offer list (not served): a plain list of the user's offers; a row opens the offer's steps.
package net.youmi.overseas.android;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

import session.AppSession;

import util.RequestBodyBuilder;

public final class YoumiOffersActivity extends FragmentActivity {
    static final class Offer {
        long oid;
        String title;
        int totPayout;

        @Override
        public String toString() {
            return title + "   +" + totPayout + " " + AppSession.getInstance().coinUnit;
        }
    }

    private final List<Offer> offers = new ArrayList<>();
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        ArrayAdapter<Offer> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, offers);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> YoumiTaskDetailActivity.start(this, offers.get(position).oid));
        setContentView(list);
        request = ApiClient.getInstance().<List<Offer>>post("offers", RequestBodyBuilder.build(new HashMap<>()),
                        TypeToken.getParameterized(List.class, Offer.class).getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0 && response.data != null) {
                        offers.addAll(response.data);
                        adapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        request.dispose();
        super.onDestroy();
    }
}
