/*
 * Binds a string array into a RecyclerView of single-text rows inflated from nrpt_list_item, and
 * ties each row's tap to the interstitial held in a static field of NRPT_Guidelongcontent. The
 * adapter only reads that field and never creates, loads or clears the ad, so rows still display
 * when no ad exists.
 */
package video.calling.s2.a3.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import video.calling.s2.a3.R;
import video.calling.s2.a3.activity.NRPT_Guidelongcontent;

/**
 * One text row per string. A row tap shows the list screen's interstitial when it is loaded.
 */
public class NRPT_ListAdapter extends RecyclerView.Adapter<NRPT_ListAdapter.ViewHolder> {

    private final Context context;
    private final String[] items;

    public NRPT_ListAdapter(Context context, String[] items, Activity activity) {
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the row's TextView so that binding a recycled row does not repeat the findViewById
     * lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        ViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.nrpt_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvItem.setText(items[position]);
        // The listener is set again on every bind and replaces the previous one, so a recycled row
        // never keeps an older row's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field stays null until the list screen creates an ad, and a tap on an ad
                // that has not loaded does nothing. In neither case does a tap open another
                // screen; show() clears the loaded flag, so a second tap does nothing until a new
                // load.
                if (NRPT_Guidelongcontent.interstitialAd != null
                        && NRPT_Guidelongcontent.interstitialAd.isAdLoaded()) {
                    NRPT_Guidelongcontent.interstitialAd.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty array gives zero rows.
        return items.length;
    }
}
