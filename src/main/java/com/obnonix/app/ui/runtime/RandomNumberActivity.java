/*
 * Shows a grid of random decimal digits, one row per group and one column per digit, and rolls
 * each digit with a counting animation. onCreate binds the layout, reads the group and digit
 * counts from the launching intent and builds one row of TextViews per group into digitViews. It
 * then calls rollDigits once and wires the roll button to call it again. rollDigits draws every
 * digit from the shared SecureRandom before it creates any animator, then runs one ValueAnimator
 * per cell together in an AnimatorSet. The grid in digitViews must match groupCount and
 * digitCount, because rollDigits indexes it by both.
 */
package com.obnonix.app.ui.runtime;

import databinding.RandomNumberBinding;

import listeners.RollEndListener;

import listeners.DigitUpdateListener;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import com.obnonix.app.R;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.base.InsetAwareActivity;
import app.ui.base.InsetPaddingListener;

import listeners.ClickListener;
import listeners.DigitAnimatorListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RandomNumberActivity extends InsetAwareActivity {
    public static final int STABLE;

    /**
     * Set once in onCreate after every required view is found; each access null-checks it and
     * throws a Kotlin uninitialized-property exception naming "binding" if it is still unset.
     */
    public RandomNumberBinding binding;

    /**
     * One generator supplies both the final digits and the random animation start points.
     */
    public final SecureRandom random = new SecureRandom();
    /**
     * onCreate overwrites both counts from the intent before it builds the grid, and the same
     * values, 1 and 6, are its fallbacks when an extra is missing.
     */
    public int groupCount = 1;
    public int digitCount = 6;
    /**
     * Raw list of rows, each a list of that row's TextViews in column order; rollDigits reads it
     * as digitViews[row][column].
     */
    public final ArrayList digitViews = new ArrayList();

    static {
        STABLE = 0;
    }

    @Override
    public final boolean shouldApplyInsets() {
        return false;
    }

    /**
     * Disables the roll button, draws the new digits and starts one animator per cell; it returns
     * as soon as the set starts, not when the digits settle.
     */
    public final void rollDigits() {
        RandomNumberBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((MaterialButton) viewBinding.rollButton).setEnabled(false);
        // Every digit is drawn up front with nextInt(10), giving 0..9, into values[row][column],
        // so each cell's target is fixed before any animator exists.
        int groups = this.groupCount;
        ArrayList values = new ArrayList(groups);
        int group = 0;

        while (group < groups) {
            int digits = this.digitCount;
            ArrayList groupValues = new ArrayList(digits);

            for (int digit = 0; digit < digits; ++digit) {
                groupValues.add(this.random.nextInt(10));
            }

            values.add(groupValues);
            ++group;
        }

        ArrayList animators = new ArrayList();
        int rows = this.groupCount;

        for (int row = 0; row < rows; ++row) {
            int columns = this.digitCount;

            for (int column = 0; column < columns; ++column) {
                // The cast through Number unboxes the Integer that the raw list stored.
                int target = ((Number) ((List) values.get(row)).get(column)).intValue();
                TextView digitView = (TextView) ((List) this.digitViews.get(row)).get(column);
                // start falls in 10..39. With start 23 and target 7, 23 % 10 is 3, so the end is
                // 10 - 3 + 23 + 7 = 37, whose last digit is the target. The end is always above
                // start and lies in 20..49.
                int start = this.random.nextInt(30) + 10;
                // Count up to the next multiple of ten, then on by the target digit.
                ValueAnimator animator = ValueAnimator.ofInt(start, 10 - start % 10 + start + target);
                // Each column adds 200 ms and each row adds 100 ms, so digits settle left to
                // right; row 1, column 2 lasts 600 + 400 + 100 = 1100 ms.
                animator.setDuration((long) (600 + column * 200) + (long) (row * 100));
                // The fast-out-slow-in curve (0.4, 0, 0.2, 1).
                animator.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                // Rows also start 50 ms apart, so row 2 waits 100 ms.
                animator.setStartDelay((long) (row * 50));
                // The update listener gets the cell's view, and the end listener gets that view
                // together with its target digit.
                animator.addUpdateListener(new DigitUpdateListener(4, digitView));
                animator.addListener(new DigitAnimatorListener(digitView, target));
                animators.add(animator);
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // The raw list becomes a typed array, which is copied so playTogether receives the
        // animators as its varargs array.
        ValueAnimator[] animatorArray = (ValueAnimator[]) animators.toArray(new ValueAnimator[0]);
        animatorSet.playTogether(Arrays.copyOf(animatorArray, animatorArray.length));
        // This listener is attached to the set rather than to a cell, so it learns of the end only
        // after every cell animator has finished.
        animatorSet.addListener(new RollEndListener(9, this));
        animatorSet.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_random_number, null, false);

        RandomNumberBinding viewBinding;
        ActionBar actionBar;
        int missingId;
        // Each lookup sets missingId before it tests its view, so a failed lookup falls through to
        // the throw with the id of the first view not found; only the success path breaks out of
        // the block.
        findViews: {
            AppBarLayout appBar = ViewBindings.findChildViewById(root, R.id.appBarLayout);
            if (appBar != null) {
                missingId = R.id.btn_toss;
                MaterialButton rollButton = ViewBindings.findChildViewById(root, R.id.btn_toss);
                if (rollButton != null) {
                    missingId = R.id.container_digits;
                    LinearLayout digitContainer = ViewBindings.findChildViewById(root, R.id.container_digits);
                    if (digitContainer != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tv_groups_digits;
                            TextView titleText = ViewBindings.findChildViewById(root, R.id.tv_groups_digits);
                            if (titleText != null) {
                                this.binding = new RandomNumberBinding((CoordinatorLayout) root, appBar, rollButton, digitContainer, toolbar, titleText);
                                this.setContentView(root);
                                viewBinding = this.binding;
                                if (viewBinding != null) {
                                    this.setSupportActionBar((Toolbar) viewBinding.toolbar);
                                    actionBar = this.getSupportActionBar();
                                    break findViews;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            } else {
                // The app bar is looked up first, before any assignment to missingId, so its id is
                // set here.
                missingId = R.id.appBarLayout;
            }

            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // getSupportActionBar may return null, hence the check before each use.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.random_number_title));
        }

        viewBinding = this.binding;
        if (viewBinding != null) {
            ((Toolbar) viewBinding.toolbar).setNavigationOnClickListener(new ClickListener(this, 0));
            viewBinding = this.binding;
            if (viewBinding != null) {
                // Read before the inset listener is installed, so the listener receives the app
                // bar's layout padding rather than a value already changed by insets.
                int paddingTop = ((AppBarLayout) viewBinding.appBar).getPaddingTop();
                viewBinding = this.binding;
                if (viewBinding != null) {
                    ViewCompat.setOnApplyWindowInsetsListener((AppBarLayout) viewBinding.appBar, new InsetPaddingListener(paddingTop, 4));
                    viewBinding = this.binding;
                    if (viewBinding != null) {
                        // Asks for insets to be dispatched again, so the listener just installed
                        // runs even if insets were delivered earlier.
                        ViewCompat.requestApplyInsets((AppBarLayout) viewBinding.appBar);
                        viewBinding = this.binding;
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        applyBottomMarginInset((MaterialButton) viewBinding.rollButton);
                        // Both counts are clamped to 1..10.
                        this.groupCount = RangesKt.coerceIn(this.getIntent().getIntExtra("extra_groups", 1), 1, 10);
                        this.digitCount = RangesKt.coerceIn(this.getIntent().getIntExtra("extra_digits", 6), 1, 10);
                        viewBinding = this.binding;
                        if (viewBinding != null) {
                            ((TextView) viewBinding.titleText).setText(this.getString(
                                    R.string.groups_digits_format, this.groupCount, this.digitCount));
                            viewBinding = this.binding;
                            if (viewBinding != null) {
                                ((LinearLayout) viewBinding.digitContainer).removeAllViews();
                                this.digitViews.clear();
                                float spacingDp = (float) 12;
                                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 12 dp is scaled by
                                // display density, for example to 24 px at density 2.
                                int spacing = (int) TypedValue.applyDimension(
                                        1, spacingDp, this.getResources().getDisplayMetrics());
                                int groups = this.groupCount;

                                for (int row = 0; row < groups; ++row) {
                                    LinearLayout rowLayout = new LinearLayout(this);
                                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    rowLayout.setGravity(Gravity.CENTER);
                                    android.widget.LinearLayout.LayoutParams rowParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // Only rows above the last get the gap, so no spacing trails
                                    // the final row.
                                    rowParams.bottomMargin = row < this.groupCount - 1 ? spacing : 0;
                                    rowLayout.setLayoutParams(rowParams);
                                    ArrayList rowViews = new ArrayList();
                                    int digits = this.digitCount;

                                    for (int column = 0; column < digits; ++column) {
                                        TextView digitView = new TextView(this);
                                        // setTextSize(float) takes scaled pixels, and the
                                        // monospace face keeps every digit the same width while it
                                        // counts.
                                        digitView.setTextSize(56f);
                                        digitView.setTextColor(Color.WHITE);
                                        digitView.setText("0");
                                        digitView.setGravity(Gravity.CENTER);
                                        digitView.setTypeface(Typeface.MONOSPACE);
                                        android.widget.LinearLayout.LayoutParams digitParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                                        byte noMargin = 0;
                                        byte margin;
                                        // These margins are raw pixels: the first column gets no
                                        // left margin and the last gets no right margin, so
                                        // adjacent digits sit 8 px apart.
                                        if (column > 0) {
                                            margin = 4;
                                        } else {
                                            margin = 0;
                                        }

                                        digitParams.leftMargin = margin;
                                        if (column < this.digitCount - 1) {
                                            margin = 4;
                                        } else {
                                            margin = noMargin;
                                        }

                                        digitParams.rightMargin = margin;
                                        digitView.setLayoutParams(digitParams);
                                        rowViews.add(digitView);
                                        rowLayout.addView(digitView);
                                    }

                                    // Rows are appended in order, so the list index equals the row
                                    // number that rollDigits uses.
                                    this.digitViews.add(rowViews);
                                    viewBinding = this.binding;
                                    if (viewBinding != null) {
                                        ((LinearLayout) viewBinding.digitContainer).addView(rowLayout);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }

                                // The first roll runs only after the grid exists, because
                                // rollDigits indexes digitViews by row and column.
                                this.rollDigits();
                                viewBinding = this.binding;
                                if (viewBinding != null) {
                                    ((MaterialButton) viewBinding.rollButton).setOnClickListener(new ClickListener(this, 1));
                                    return;
                                }

                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
