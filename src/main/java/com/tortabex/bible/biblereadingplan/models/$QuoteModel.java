/*
 * Holds one quote's id, category, text, author and favorite flag. Equality and hashing use the id
 * alone, so the two agree, and two quotes that both have a null id count as equal.
 */
package com.tortabex.bible.biblereadingplan.models;

import io.github.melnotix.yabk.YabkProcess;

@YabkProcess
abstract class $QuoteModel {
    String id;
    String category;
    String quote;
    String author;
    boolean isFavorite;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof $QuoteModel)) return false;

        $QuoteModel that = ($QuoteModel) o;
        return this.id != null ? this.id.equals(that.id) : that.id == null;
    }

    public String getCategoryNonNull() {
        if (this.category == null) return "";
        return this.category;
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public String toString() {
        // Puts the bracketed category, the quote and the author each on its own line, with
        // newlines before and after.
        return String.format("\n[%s]\n%s\n%s\n", category, quote, author);
    }
}
