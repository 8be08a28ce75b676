package com.snail.nextqueen.model;

/**
 * 动态的评论
 */
public class Comment {
}
