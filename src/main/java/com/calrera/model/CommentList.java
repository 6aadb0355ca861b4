/*
 * Holds a deserialized comment list; getComments returns the field itself, possibly null.
 */
package com.calrera.model;

import java.util.ArrayList;
import java.util.List;

public class CommentList {

    private ArrayList<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
