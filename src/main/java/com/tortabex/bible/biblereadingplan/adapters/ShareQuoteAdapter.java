/*
 * A RecyclerView adapter that shows a list of drawable resource ids as images, such as background
 * choices. Each bound image is tagged with its own resource id, and the adapter is set as its
 * click listener. onClick reads that id back from the tag and passes it to the OnImageClick
 * callback given by the host, so the host learns which drawable was picked.
 */
package com.tortabex.bible.biblereadingplan.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortabex.bible.biblereadingplan.R;

import java.util.List;

public class ShareQuoteAdapter extends RecyclerView.Adapter<ShareQuoteAdapter.ShareQuoteVH> implements View.OnClickListener {

    private Context context;
    private List<Integer> items;
    private final OnImageClick imageClick;

    public ShareQuoteAdapter(Context context, List<Integer> items, OnImageClick imageClick) {
        this.context = context;
        this.items = items;
        this.imageClick = imageClick;
    }

    @Override
    public ShareQuoteVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_share_quote, parent, false);
        return new ShareQuoteVH(view);
    }

    @Override
    public void onBindViewHolder(ShareQuoteVH holder, int position) {
        int backgroundResource = items.get(position);
        holder.populate(backgroundResource);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in populate, unboxed here. A view without that tag would fail
        // on this cast.
        int drawableRes = (int) v.getTag();
        imageClick.onClickImage(drawableRes);
    }

    class ShareQuoteVH extends RecyclerView.ViewHolder {
        private ImageView image;

        ShareQuoteVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }

        /**
         * res must be a valid drawable id, otherwise getDrawable throws
         * Resources.NotFoundException. The tag and listener are reset on every bind, so a recycled
         * holder reports its new image.
         */
        void populate(int res) {
            Drawable imageDrawable = ContextCompat.getDrawable(context, res);
            image.setImageDrawable(imageDrawable);
            image.setTag(res);
            image.setOnClickListener(ShareQuoteAdapter.this);
        }
    }

    /**
     * The host implements this to receive the chosen drawable resource id.
     */
    public interface OnImageClick {
        void onClickImage(int res);
    }
}
