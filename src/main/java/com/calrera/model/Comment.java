package com.calrera.model;

/**
 * One comment of a CommentList; no field of it is read.
 */
public class Comment {
}
