/*
 * The quote card view is the state that both actions share. The background adapter reports a
 * tapped drawable through onClickImage, which repaints the card. The share button then draws the
 * card, as it currently looks, into a bitmap, writes it as a PNG in the cache directory and offers
 * it to other apps through a chooser.
 */
package com.tortabex.bible.biblereadingplan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortabex.bible.biblereadingplan.R;
import com.tortabex.bible.biblereadingplan.adapters.ShareQuoteAdapter;
import com.tortabex.bible.biblereadingplan.models.QuoteModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Shows the quote from the "com.bible.quote" extra on a chosen background and shares it as an
 * image.
 */
public class ShareActivity extends AppCompatActivity implements ShareQuoteAdapter.OnImageClick, View.OnClickListener {

    private View quoteCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The caller must put a QuoteModel under this key; this screen has no fallback when the
        // extra is absent.
        QuoteModel quote = getIntent().getParcelableExtra("com.bible.quote");
        ((TextView) findViewById(R.id.quote)).setText(quote.getQuote());
        ((TextView) findViewById(R.id.author)).setText(quote.getAuthor());
        quoteCard = findViewById(R.id.quote_card);

        RecyclerView backgrounds = (RecyclerView) findViewById(R.id.backgrounds);
        backgrounds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgrounds.setAdapter(new ShareQuoteAdapter(this,
                Arrays.asList(R.drawable.bg_share_1, R.drawable.bg_share_2, R.drawable.bg_share_3), this));
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void onClickImage(int res) {
        quoteCard.setBackgroundResource(res);
    }

    @Override
    public void onClick(View v) {
        // The bitmap takes the card's current on-screen pixel size, so the image includes whatever
        // background was last chosen.
        Bitmap bitmap = Bitmap.createBitmap(quoteCard.getWidth(), quoteCard.getHeight(), Bitmap.Config.ARGB_8888);
        quoteCard.draw(new Canvas(bitmap));
        // Every share overwrites the same cache file, so only the latest image is kept; mkdirs
        // creates the folder the first time.
        File file = new File(new File(getCacheDir(), "shared"), "quote.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is shared when the image could not be written.
            return;
        }
        // FileProvider needs a provider declared with the authority package name plus
        // ".fileprovider" whose paths cover the shared cache folder. The read-grant flag lets the
        // receiving app open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
