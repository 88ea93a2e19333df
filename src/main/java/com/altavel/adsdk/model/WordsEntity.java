/*
 * Holds a score, a word and a category set by the constructor, with no setters; only the word and
 * category have getters, so the score is visible only through toString or same-package field
 * access.
 */
package com.altavel.adsdk.model;

import java.io.Serializable;

public class WordsEntity implements Serializable {
    int s;
    String w;
    String c;

    public WordsEntity(final int score, final String word, final String category) {
        this.s = score;
        this.w = word;
        this.c = category;
    }

    public String getCategory() {
        return c;
    }

    public String getWord() {
        return w;
    }

    @Override
    public String toString() {
        return "WordsEntity{" +
                "s=" + s +
                ", w='" + w + '\'' +
                ", c='" + c + '\'' +
                '}';
    }
}
