/*
 * Looks up a quote row's child views once from a root view and keeps them in final fields, so
 * callers reuse the references instead of searching again.
 */
package io.github.melnotix.oxygeroid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.R;

public final class BaseQuoteAdapterVHViews {

  public final TextView quote;
  public final TextView author;
  public final TextView category;
  public final ImageView shareIcon;
  public final ImageView favoriteIcon;
  public final LinearLayout wrapper;

  /**
   * Each cast expects the layout's ids to match the declared view types. A missing id leaves its
   * field null, and a view of another type throws ClassCastException.
   */
  private  BaseQuoteAdapterVHViews (View root) {
    this.quote = (TextView) root.findViewById(R.id.quote);
    this.author = (TextView) root.findViewById(R.id.author);
    this.category = (TextView) root.findViewById(R.id.category);
    this.shareIcon = (ImageView) root.findViewById(R.id.share_icon);
    this.favoriteIcon = (ImageView) root.findViewById(R.id.favorite_icon);
    this.wrapper = (LinearLayout) root.findViewById(R.id.wrapper);
  }

  public static BaseQuoteAdapterVHViews newInstance(View root) {
    return new BaseQuoteAdapterVHViews(root);
  }
}
