package com.obnonix.app.ui.runtime;

import com.obnonix.app.R;
import listeners.NavigationClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.model.HoroscopeData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import databinding.FortuneBinding;

import fortune.FortuneLoader;

import app.ui.base.InsetPaddingListener;
import app.ui.base.InsetAwareActivity;

/**
 * Shows a fortune result loaded in the background. At any time only one of three panels is
 * visible: loading, error or result.
 */
public final class FortuneActivity extends InsetAwareActivity {

    public static final int DEFAULT_INT = 0;

    public FortuneBinding binding;

    /**
     * Hides the loading and error panels before filling the result panel, so a late result
     * replaces a shown error.
     */
    public static final void showResult(FortuneActivity activity, HoroscopeData data, String language) {
        FortuneBinding fortuneBinding = activity.binding;
        if (fortuneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding.loadingLayout.setVisibility(View.GONE);
        FortuneBinding fortuneBinding2 = activity.binding;
        if (fortuneBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding2.errorLayout.setVisibility(View.GONE);
        FortuneBinding fortuneBinding3 = activity.binding;
        if (fortuneBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding3.resultLayout.setVisibility(View.VISIBLE);
        FortuneBinding fortuneBinding4 = activity.binding;
        if (fortuneBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The zodiac name is chosen by the language passed from onCreate, which is "zh" by
        // default.
        String zodiacName = data.localizedZodiac(language);
        fortuneBinding4.zodiacText.setText(zodiacName);
        FortuneBinding fortuneBinding5 = activity.binding;
        if (fortuneBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding5.loveDetailText.setText(data.getOverallStars());
        FortuneBinding fortuneBinding6 = activity.binding;
        if (fortuneBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding6.loveText.setText(data.getOverallScoreText());
        FortuneBinding fortuneBinding7 = activity.binding;
        if (fortuneBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String overallDesc = data.getOverallDesc();
        fortuneBinding7.luckyNumberText.setText(overallDesc);
        FortuneBinding fortuneBinding8 = activity.binding;
        if (fortuneBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding8.healthDetailText.setText(data.getLoveStars());
        FortuneBinding fortuneBinding9 = activity.binding;
        if (fortuneBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String loveDesc = data.getLoveDesc();
        fortuneBinding9.healthText.setText(loveDesc);
        FortuneBinding fortuneBinding10 = activity.binding;
        if (fortuneBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding10.careerDetailText.setText(data.getCareerStars());
        FortuneBinding fortuneBinding11 = activity.binding;
        if (fortuneBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String careerDesc = data.getCareerDesc();
        fortuneBinding11.careerText.setText(careerDesc);
        FortuneBinding fortuneBinding12 = activity.binding;
        if (fortuneBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding12.wealthDetailText.setText(data.getWealthStars());
        FortuneBinding fortuneBinding13 = activity.binding;
        if (fortuneBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String wealthDesc = data.getWealthDesc();
        fortuneBinding13.wealthText.setText(wealthDesc);
        FortuneBinding fortuneBinding14 = activity.binding;
        if (fortuneBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding14.luckyColorText.setText(data.getLuckyColor());
        FortuneBinding fortuneBinding15 = activity.binding;
        if (fortuneBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String luckyNumber = data.getLuckyNumberText();
        // A null lucky number is shown as an empty string, so any earlier text in the view is cleared.
        String safeLuckyNumber = luckyNumber == null ? "" : luckyNumber;
        fortuneBinding15.noteText.setText(safeLuckyNumber);
        FortuneBinding fortuneBinding16 = activity.binding;
        if (fortuneBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String compatibleSign = data.getCompatibleSign();
        fortuneBinding16.summaryText.setText(compatibleSign);
    }

    /**
     * Hides both the loading and result panels so that only the error message stays visible.
     */
    public static final void showError(FortuneActivity activity, String message) {
        FortuneBinding fortuneBinding = activity.binding;
        if (fortuneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding.loadingLayout.setVisibility(View.GONE);
        FortuneBinding fortuneBinding2 = activity.binding;
        if (fortuneBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding2.resultLayout.setVisibility(View.GONE);
        FortuneBinding fortuneBinding3 = activity.binding;
        if (fortuneBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding3.errorLayout.setVisibility(View.VISIBLE);
        FortuneBinding fortuneBinding4 = activity.binding;
        if (fortuneBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding4.errorText.setText(message);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Look up every required child view; the first missing one is reported by its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_fortune, null, false);
        // missingId tracks the lookup in progress. The exception at the end names the first
        // required view that is absent.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBar != null) {
            missingId = R.id.layout_content;
            LinearLayout resultLayout = ViewBindings.findChildViewById(view, R.id.layout_content);
            if (resultLayout != null) {
                missingId = R.id.layout_error;
                LinearLayout errorLayout = ViewBindings.findChildViewById(view, R.id.layout_error);
                if (errorLayout != null) {
                    missingId = R.id.layout_loading;
                    LinearLayout loadingLayout = ViewBindings.findChildViewById(view, R.id.layout_loading);
                    if (loadingLayout != null) {
                        missingId = R.id.progress_loading;
                        // The progress indicator is only checked for presence. It is not passed to
                        // the binding.
                        if ((CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_loading) != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tv_career;
                                TextView careerText = ViewBindings.findChildViewById(view, R.id.tv_career);
                                if (careerText != null) {
                                    missingId = R.id.tv_career_detail;
                                    TextView careerDetailText = ViewBindings.findChildViewById(view, R.id.tv_career_detail);
                                    if (careerDetailText != null) {
                                        missingId = R.id.tv_daily_summary;
                                        TextView summaryText = ViewBindings.findChildViewById(view, R.id.tv_daily_summary);
                                        if (summaryText != null) {
                                            missingId = R.id.tv_error;
                                            TextView errorText = ViewBindings.findChildViewById(view, R.id.tv_error);
                                            if (errorText != null) {
                                                missingId = R.id.tv_health;
                                                TextView healthText = ViewBindings.findChildViewById(view, R.id.tv_health);
                                                if (healthText != null) {
                                                    missingId = R.id.tv_health_detail;
                                                    TextView healthDetailText = ViewBindings.findChildViewById(view, R.id.tv_health_detail);
                                                    if (healthDetailText != null) {
                                                        missingId = R.id.tv_hint;
                                                        TextView noteText = ViewBindings.findChildViewById(view, R.id.tv_hint);
                                                        if (noteText != null) {
                                                            missingId = R.id.tv_lucky_color;
                                                            TextView luckyColorText = ViewBindings.findChildViewById(view, R.id.tv_lucky_color);
                                                            if (luckyColorText != null) {
                                                                missingId = R.id.tv_lucky_number;
                                                                TextView luckyNumberText = ViewBindings.findChildViewById(view, R.id.tv_lucky_number);
                                                                if (luckyNumberText != null) {
                                                                    missingId = R.id.tv_love;
                                                                    TextView loveText = ViewBindings.findChildViewById(view, R.id.tv_love);
                                                                    if (loveText != null) {
                                                                        missingId = R.id.tv_love_detail;
                                                                        TextView loveDetailText = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_love_detail);
                                                                        if (loveDetailText != null) {
                                                                            missingId = R.id.tv_wealth;
                                                                            TextView wealthText = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_wealth);
                                                                            if (wealthText != null) {
                                                                                missingId = R.id.tv_wealth_detail;
                                                                                TextView wealthDetailText = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_wealth_detail);
                                                                                if (wealthDetailText != null) {
                                                                                    missingId = R.id.tv_zodiac;
                                                                                    TextView zodiacText = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.tv_zodiac);
                                                                                    if (zodiacText != null) {
                                                                                        // The inflated root is cast to CoordinatorLayout. If
                                                                                        // the layout's root element is a different type,
                                                                                        // this cast throws.
                                                                                        CoordinatorLayout rootView = (CoordinatorLayout) view;
                                                                                        this.binding = new FortuneBinding(rootView,
                                                                                                appBar, resultLayout, errorLayout, loadingLayout,
                                                                                                toolbar, careerText, careerDetailText, summaryText, errorText,
                                                                                                healthText, healthDetailText, noteText, luckyColorText, luckyNumberText,
                                                                                                loveText, loveDetailText, wealthText, wealthDetailText, zodiacText);
                                                                                        setContentView(rootView);

                                                                                        FortuneBinding fortuneBinding = this.binding;
                                                                                        if (fortuneBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        setSupportActionBar(fortuneBinding.toolbar);
                                                                                        ActionBar managedObjectSupportActionBar = getSupportActionBar();
                                                                                        if (managedObjectSupportActionBar != null) {
                                                                                            managedObjectSupportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                        }
                                                                                        ActionBar managedObjectSupportActionBar2 = getSupportActionBar();
                                                                                        if (managedObjectSupportActionBar2 != null) {
                                                                                            managedObjectSupportActionBar2.setTitle(getString(R.string.fortune_title));
                                                                                        }

                                                                                        FortuneBinding fortuneBinding1 = this.binding;
                                                                                        if (fortuneBinding1 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        fortuneBinding1.toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));

                                                                                        FortuneBinding fortuneBindingTop = this.binding;
                                                                                        if (fortuneBindingTop == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The app bar's padding from the layout is read
                                                                                        // before the insets listener is attached. The
                                                                                        // listener receives this starting top padding, so
                                                                                        // repeated inset passes do not keep adding to it.
                                                                                        int paddingTop = fortuneBindingTop.appBar.getPaddingTop();
                                                                                        FortuneBinding fortuneBinding2 = this.binding;
                                                                                        if (fortuneBinding2 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        InsetPaddingListener requested = new InsetPaddingListener(paddingTop, 3);

                                                                                        ViewCompat.setOnApplyWindowInsetsListener(fortuneBinding2.appBar, requested);
                                                                                        FortuneBinding fortuneBinding3 = this.binding;
                                                                                        if (fortuneBinding3 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Requesting insets makes the listener run even if
                                                                                        // the window already dispatched insets before it was
                                                                                        // attached.
                                                                                        ViewCompat.requestApplyInsets(fortuneBinding3.appBar);

                                                                                        String intentBirthday = getIntent().getStringExtra("extra_birthday");
                                                                                        // A missing birthday is passed on as an empty
                                                                                        // string, never null.
                                                                                        String safeBirthday = intentBirthday != null ? intentBirthday : "";

                                                                                        String intentLanguage = getIntent().getStringExtra("extra_language");
                                                                                        // A missing language defaults to "zh". The same
                                                                                        // value later picks the zodiac name in showResult.
                                                                                        String language = intentLanguage != null ? intentLanguage : "zh";

                                                                                        FortuneBinding fortuneBinding4 = this.binding;
                                                                                        if (fortuneBinding4 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Before the load starts, only the loading panel is
                                                                                        // shown. showResult or showError switches the panels
                                                                                        // later.
                                                                                        fortuneBinding4.loadingLayout.setVisibility(View.VISIBLE);
                                                                                        FortuneBinding fortuneBinding5 = this.binding;
                                                                                        if (fortuneBinding5 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        fortuneBinding5.resultLayout.setVisibility(View.GONE);
                                                                                        FortuneBinding fortuneBinding6 = this.binding;
                                                                                        if (fortuneBinding6 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        fortuneBinding6.errorLayout.setVisibility(View.GONE);

                                                                                        // The loader runs in lifecycle scope, so it is
                                                                                        // cancelled with the activity. That keeps it from
                                                                                        // touching the binding after destruction.
                                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                                                new FortuneLoader(this, language, safeBirthday, null));
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is only reached when one of the lookups returned null. The exception names
        // that view's resource entry.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
