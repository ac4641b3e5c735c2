/*
 * Shows a daily horoscope for a birthday passed in the launching intent. onCreate inflates the
 * layout and builds the binding from twenty required child views. It then sets up the toolbar and
 * top window insets for the app bar, shows the loading layout with the result and error layouts
 * hidden, and launches a FortuneLoader coroutine with the language and birthday. The static
 * showResult and showError take the activity and switch it to the result or error layout, filling
 * it from a HoroscopeData or a message. All three share the binding field, which onCreate must
 * have set before either helper runs.
 */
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

public final class FortuneActivity extends InsetAwareActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Built in onCreate from the inflated views. showResult and showError read it through their
     * activity argument and throw Kotlin's UninitializedPropertyAccessException naming binding if
     * it is still null.
     */
    public FortuneBinding binding;

    /**
     * Hides the loading and error layouts and shows the result layout before filling any text, so
     * after the call the result layout is the only one of the three visible. Each read of the
     * binding repeats the null check, but the field is only ever assigned in onCreate, so either
     * every check passes or the first one throws before any view is changed.
     */
    public static final void showResult(FortuneActivity activity, HoroscopeData data, String language) {
        FortuneBinding fortuneBinding = activity.binding;
        if (fortuneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // All three visibilities are set explicitly, so the outcome is the same whether the screen
        // was loading or showing an error.
        fortuneBinding.loadingLayout.setVisibility(View.GONE);
        FortuneBinding errorLayoutBinding = activity.binding;
        if (errorLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        errorLayoutBinding.errorLayout.setVisibility(View.GONE);
        FortuneBinding resultLayoutBinding = activity.binding;
        if (resultLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        resultLayoutBinding.resultLayout.setVisibility(View.VISIBLE);
        FortuneBinding zodiacBinding = activity.binding;
        if (zodiacBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The language argument selects the localization of the zodiac name shown in tv_zodiac.
        String zodiacName = data.localizedZodiac(language);
        zodiacBinding.zodiacText.setText(zodiacName);
        FortuneBinding loveDetailBinding = activity.binding;
        if (loveDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view bound from tv_love_detail receives the overall star text, and the one from
        // tv_love, below, receives the overall score text.
        loveDetailBinding.loveDetailText.setText(data.getOverallStars());
        FortuneBinding loveBinding = activity.binding;
        if (loveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        loveBinding.loveText.setText(data.getOverallScoreText());
        FortuneBinding luckyNumberBinding = activity.binding;
        if (luckyNumberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The overall description goes into the view bound from tv_lucky_number.
        String overallDesc = data.getOverallDesc();
        luckyNumberBinding.luckyNumberText.setText(overallDesc);
        FortuneBinding healthDetailBinding = activity.binding;
        if (healthDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view from tv_health_detail receives the love stars, and the view from tv_health,
        // below, receives the love description.
        healthDetailBinding.healthDetailText.setText(data.getLoveStars());
        FortuneBinding healthBinding = activity.binding;
        if (healthBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String loveDesc = data.getLoveDesc();
        healthBinding.healthText.setText(loveDesc);
        FortuneBinding careerDetailBinding = activity.binding;
        if (careerDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Career stars and description, and further down the wealth stars and description, go into
        // the tv_career and tv_wealth views and their detail views.
        careerDetailBinding.careerDetailText.setText(data.getCareerStars());
        FortuneBinding careerBinding = activity.binding;
        if (careerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String careerDesc = data.getCareerDesc();
        careerBinding.careerText.setText(careerDesc);
        FortuneBinding wealthDetailBinding = activity.binding;
        if (wealthDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        wealthDetailBinding.wealthDetailText.setText(data.getWealthStars());
        FortuneBinding wealthBinding = activity.binding;
        if (wealthBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String wealthDesc = data.getWealthDesc();
        wealthBinding.wealthText.setText(wealthDesc);
        FortuneBinding luckyColorBinding = activity.binding;
        if (luckyColorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The lucky color goes into tv_lucky_color, while the lucky number text goes into
        // noteText, the view bound from tv_hint.
        luckyColorBinding.luckyColorText.setText(data.getLuckyColor());
        FortuneBinding noteBinding = activity.binding;
        if (noteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String luckyNumber = data.getLuckyNumberText();
        // A null lucky number is shown as an empty string, so any earlier text in the view is cleared.
        String safeLuckyNumber = luckyNumber == null ? "" : luckyNumber;
        noteBinding.noteText.setText(safeLuckyNumber);
        FortuneBinding summaryBinding = activity.binding;
        if (summaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The compatible sign fills the view bound from tv_daily_summary and is the last text set.
        String compatibleSign = data.getCompatibleSign();
        summaryBinding.summaryText.setText(compatibleSign);
    }

    /**
     * Mirrors the switch in showResult: the loading and result layouts are hidden and the error
     * layout is shown, leaving it the only one visible. The message is set as given, and the
     * result text views keep whatever they held before, hidden.
     */
    public static final void showError(FortuneActivity activity, String message) {
        FortuneBinding fortuneBinding = activity.binding;
        if (fortuneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fortuneBinding.loadingLayout.setVisibility(View.GONE);
        FortuneBinding resultLayoutBinding = activity.binding;
        if (resultLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        resultLayoutBinding.resultLayout.setVisibility(View.GONE);
        FortuneBinding errorLayoutBinding = activity.binding;
        if (errorLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        errorLayoutBinding.errorLayout.setVisibility(View.VISIBLE);
        FortuneBinding errorTextBinding = activity.binding;
        if (errorTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        errorTextBinding.errorText.setText(message);
    }

    /**
     * Either completes the setup and starts the load, or throws NullPointerException when the
     * inflated layout lacks one of the twenty required views. Nothing is assigned or shown until
     * every lookup has succeeded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Look up every required child view; the first missing one is reported by its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_fortune, null, false);
        // missingId always names the view about to be looked up, so the first null lookup leaves
        // its ID for the exception at the end. With only tv_hint missing, for example, the twelve
        // lookups before it succeed, the thirteenth returns null, and the message names tv_hint.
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
                        // The progress indicator has to exist, but it is not kept, because the
                        // binding has no field for it.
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
                                                                                        // Only after all twenty lookups succeed is the root
                                                                                        // cast to CoordinatorLayout and used both for the
                                                                                        // binding and as the content view.
                                                                                        CoordinatorLayout rootView = (CoordinatorLayout) view;
                                                                                        // The constructor takes the root followed by the
                                                                                        // views in a fixed order. Many arguments share the
                                                                                        // TextView type, so swapping two of them would
                                                                                        // compile but put text in the wrong view.
                                                                                        this.binding = new FortuneBinding(rootView,
                                                                                                appBar, resultLayout, errorLayout, loadingLayout,
                                                                                                toolbar, careerText, careerDetailText, summaryText, errorText,
                                                                                                healthText, healthDetailText, noteText, luckyColorText, luckyNumberText,
                                                                                                loveText, loveDetailText, wealthText, wealthDetailText, zodiacText);
                                                                                        setContentView(rootView);

                                                                                        // The binding was assigned just above, so this check
                                                                                        // and the ones after it in onCreate always pass.
                                                                                        FortuneBinding fortuneBinding = this.binding;
                                                                                        if (fortuneBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The toolbar becomes the support action bar before
                                                                                        // the two getSupportActionBar calls, which enable
                                                                                        // the up arrow and set the fortune_title string as
                                                                                        // the title.
                                                                                        setSupportActionBar(fortuneBinding.toolbar);
                                                                                        ActionBar homeAsUpBar = getSupportActionBar();
                                                                                        if (homeAsUpBar != null) {
                                                                                            homeAsUpBar.setDisplayHomeAsUpEnabled(true);
                                                                                        }
                                                                                        ActionBar titleBar = getSupportActionBar();
                                                                                        if (titleBar != null) {
                                                                                            titleBar.setTitle(getString(R.string.fortune_title));
                                                                                        }

                                                                                        FortuneBinding navigationBinding = this.binding;
                                                                                        if (navigationBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The up arrow is handled by a
                                                                                        // NavigationClickListener built with 5 and this
                                                                                        // activity.
                                                                                        navigationBinding.toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));

                                                                                        FortuneBinding fortuneBindingTop = this.binding;
                                                                                        if (fortuneBindingTop == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The app bar's top padding is read before the
                                                                                        // insets listener is installed and insets are
                                                                                        // requested, then handed to InsetPaddingListener
                                                                                        // together with 3. The listener is therefore built
                                                                                        // with the padding the layout itself set.
                                                                                        int paddingTop = fortuneBindingTop.appBar.getPaddingTop();
                                                                                        FortuneBinding insetsListenerBinding = this.binding;
                                                                                        if (insetsListenerBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        InsetPaddingListener requested = new InsetPaddingListener(paddingTop, 3);

                                                                                        ViewCompat.setOnApplyWindowInsetsListener(insetsListenerBinding.appBar, requested);
                                                                                        FortuneBinding insetsRequestBinding = this.binding;
                                                                                        if (insetsRequestBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // requestApplyInsets asks for a new insets dispatch,
                                                                                        // so the listener just installed runs for the
                                                                                        // current window insets instead of waiting for a
                                                                                        // later dispatch.
                                                                                        ViewCompat.requestApplyInsets(insetsRequestBinding.appBar);

                                                                                        String intentBirthday = getIntent().getStringExtra("extra_birthday");
                                                                                        // A missing birthday extra becomes an empty string,
                                                                                        // which is passed to the loader unchanged.
                                                                                        String safeBirthday = intentBirthday != null ? intentBirthday : "";

                                                                                        String intentLanguage = getIntent().getStringExtra("extra_language");
                                                                                        // A missing language extra defaults to zh.
                                                                                        String language = intentLanguage != null ? intentLanguage : "zh";

                                                                                        FortuneBinding loadingLayoutBinding = this.binding;
                                                                                        if (loadingLayoutBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The screen starts in the loading state, with
                                                                                        // loading visible and result and error gone.
                                                                                        // showResult and showError each later move it to one
                                                                                        // of the other two states.
                                                                                        loadingLayoutBinding.loadingLayout.setVisibility(View.VISIBLE);
                                                                                        FortuneBinding resultLayoutBinding = this.binding;
                                                                                        if (resultLayoutBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        resultLayoutBinding.resultLayout.setVisibility(View.GONE);
                                                                                        FortuneBinding errorLayoutBinding = this.binding;
                                                                                        if (errorLayoutBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        errorLayoutBinding.errorLayout.setVisibility(View.GONE);

                                                                                        // The loader receives this activity, the language
                                                                                        // and the birthday, in that order, and runs in the
                                                                                        // lifecycle scope with no extra context, so it is
                                                                                        // cancelled if the activity is destroyed before it
                                                                                        // finishes. The layout state is set before the
                                                                                        // launch, so the loading view is already showing
                                                                                        // while the loader runs.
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
        // Reached only if a lookup returned null. The message appends the full resource name of
        // missingId; if only the last lookup failed, for example, it ends with the package, the id
        // type and tv_zodiac.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
