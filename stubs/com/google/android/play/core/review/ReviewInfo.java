// Stand-in for Play Core's handle on a review flow.
package com.google.android.play.core.review;

public class ReviewInfo {}
