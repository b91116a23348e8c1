/*
 * Adds accessors and Parcel support to the fields inherited from $QuoteModel, so that a quote can
 * be passed between screens in an Intent extra. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: id, category, quote, author, then the favorite flag. A
 * parcel is read back by position, not by name.
 */
package com.tortabex.bible.biblereadingplan.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The quote model of $QuoteModel, with its accessors; Parcelable so it can travel in an Intent.
 */
public class QuoteModel extends $QuoteModel implements Parcelable {

    public QuoteModel() {
    }

    protected QuoteModel(Parcel in) {
        id = in.readString();
        category = in.readString();
        quote = in.readString();
        author = in.readString();
        // The flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        isFavorite = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        dest.writeString(quote);
        dest.writeString(author);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild a QuoteModel from
     * a Parcel or to make arrays of them.
     */
    public static final Creator<QuoteModel> CREATOR = new Creator<QuoteModel>() {
        @Override
        public QuoteModel createFromParcel(Parcel in) {
            return new QuoteModel(in);
        }

        @Override
        public QuoteModel[] newArray(int size) {
            return new QuoteModel[size];
        }
    };
}
