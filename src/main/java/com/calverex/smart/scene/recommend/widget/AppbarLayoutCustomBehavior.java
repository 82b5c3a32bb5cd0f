/*
 * Extends the AppBarLayout behavior so that pulling down past the bar's full height stretches the
 * header. The background image scales up, the head view and app bar bottoms grow, and a title
 * block and a hot-level label shift down. onLayoutChild looks up the views once and records their
 * measured heights. onNestedPreScroll adds up the pull in mTotalDy and either calls scale, or
 * updates the toolbar and falls through to the default scrolling. When the scroll stops with the
 * bar still stretched, recovery brings it back, animated unless a fast fling cleared isAnimate.
 */
package com.calverex.smart.scene.recommend.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.calverex.smart.scene.recommend.R;
import com.calverex.smart.theme.ThingTheme;

/**
 * AppBarLayout 自定义操作
 */
public class AppbarLayoutCustomBehavior extends AppBarLayout.Behavior {

    private View mHeadView;
    private View mBackgroundImageView;

    private TextView mTvHotLevel;
    private LinearLayout mllInfo;
    private Toolbar mToolbar;
    //appbar布局高度
    private int mAppBarLayoutMeasuredHeight;

    /**
     * Set to true at the start of each nested scroll and cleared by a fling with vertical velocity
     * above 100; recovery reads it to choose between a 300 ms animation and an immediate snap
     * back.
     */
    private boolean isAnimate;

    //背景缩放比例
    private float mLastScale;

    /**
     * Running sum of the negated dy values, so pulling down makes it grow. scale caps it at the
     * total scroll range, recovery resets it to 0, and updateToolbar compares its negation with
     * offset.
     */
    private float mTotalDy;

    //图片最初高度
    private int mBackImageHeight;

    //TVhotvalue移动距离
    private int mMoveDy;

    //头部view最初高度
    private int mTargetViewHeight;

    //回弹动画
    private ValueAnimator mValueAnimator;

    /**
     * While true, onNestedPreScroll skips its own handling and only delegates to super.
     */
    private boolean isRecovering = false;

    //缩放后头部view的bottom 值
    private int mLastHeadBottom;
    //缩放后appbar的bottom 值
    private int mLastBottom;
    /**
     * App bar measured height minus toolbar height; it is the upward distance at which
     * updateToolbar switches the toolbar to its opaque look.
     */
    private int offset;

    public AppbarLayoutCustomBehavior() {
        super();
    }

    public AppbarLayoutCustomBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        // super runs first so the children are laid out before initView reads their measured
        // heights.
        boolean res = super.onLayoutChild(parent, abl, layoutDirection);
        // The views are found by id in the coordinator and cached after the first pass. initView
        // dereferences the head, toolbar and background views without a null check, so the layout
        // must contain those ids.
        if (mTvHotLevel == null) {
            mTvHotLevel = parent.findViewById(R.id.tv_hot_level);
        }
        if (mllInfo == null) {
            mllInfo = parent.findViewById(R.id.ll_title);
        }
        if (mToolbar == null) {
            mToolbar = parent.findViewById(R.id.action_bar_layout);
        }
        //头部view
        if (mHeadView == null) {
            mHeadView = parent.findViewById(R.id.cl_detail_head);
        }
        //背景图片view
        if (mBackgroundImageView == null) {
            mBackgroundImageView = parent.findViewById(R.id.iv_recommend_background);
        }
        //初始化view
        initView(abl);

        return res;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        isAnimate = true;
        // A new nested scroll is refused while the spring-back animator runs, so a touch cannot
        // fight the animation.
        if (checkAnimatorIsRunning()) {
            return false;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                    @NonNull View target, float velocityX, float velocityY) {
        if (velocityY > 100) {
            isAnimate = false;
        }
        return super.onNestedPreFling(parent, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                                 @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, @NonNull int[] consumed, int type) {
        //回弹过程中不处理滑动
        if (!isRecovering) {
            // Example: two pre-scrolls with dy = -30 leave mTotalDy at 60.
            mTotalDy -= dy;
            // In the stretch zone (pulling down with the bottom at or past its measured height, or
            // pushing up while still taller), scale handles the gesture and returns early, so
            // super is not called and the bar does not scroll.
            if (mHeadView != null) {
                //向下滑动过程中缩放AppbarLayout
                //向上滑动过程中缩放AppbarLayout 符合拉伸过程
                if ((dy < 0 && abl.getBottom() >= mAppBarLayoutMeasuredHeight)
                        || (dy > 0 && abl.getBottom() > mAppBarLayoutMeasuredHeight)) {
                    scale(abl, target);
                    return;
                }
            }
            updateToolbar();
        }

        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        //回弹
        if (abl.getBottom() > mAppBarLayoutMeasuredHeight) {
            // Recovery runs only when the bar is stretched beyond its measured height.
            recovery(abl);
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    public void updateToolbar() {
        Drawable menuIcon = mToolbar.getNavigationIcon();
        MenuItem menuItem = mToolbar.getMenu()
                .findItem(R.id.action_menu_more);
        // Example: with a 600 px bar and a 150 px toolbar, offset is 450. Once the summed upward
        // scroll reaches 450 (mTotalDy = -450), the toolbar gets the theme background, an
        // N1-tinted navigation icon and the black menu icon. Otherwise it is transparent with
        // white icons.
        if (offset <= -mTotalDy) {
            if (menuIcon != null) {
                DrawableCompat.setTint(menuIcon, ThingTheme.INSTANCE.B3().getN1());
            }
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.recommend_menu_with_padding_black);
            }
            mToolbar.setBackgroundColor(ThingTheme.INSTANCE.getB3());
        } else {
            if (menuIcon != null) {
                DrawableCompat.setTint(menuIcon, Color.WHITE);
            }
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.recommend_menu_with_padding);
            }
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    /**
     * 初始化view
     *
     * @param abl abl
     */
    public void initView(AppBarLayout abl) {
        // Turning off clipping lets the enlarged background image and the shifted children draw
        // outside the app bar's bounds.
        abl.setClipChildren(false);
        //初始化布局高度
        mAppBarLayoutMeasuredHeight = abl.getMeasuredHeight();
        mTargetViewHeight = mHeadView.getMeasuredHeight();
        int mToolbarHeight = mToolbar.getMeasuredHeight();
        mBackImageHeight = mBackgroundImageView.getMeasuredHeight();
        offset = mAppBarLayoutMeasuredHeight - mToolbarHeight;
    }

    /**
     * 图片伸缩放大
     *
     * @param abl    appbar
     * @param target 被滑动的view
     */
    public void scale(AppBarLayout abl, View target) {
        // Example: with a scroll range of 450 and mTotalDy at 225, the scale is 1.5. At the cap of
        // 450 it is 2. A negative sum keeps it at 1.
        mTotalDy = Math.min(mTotalDy, abl.getTotalScrollRange());
        mLastScale = Math.max(1, mTotalDy / abl.getTotalScrollRange() + 1);
        mBackgroundImageView.setScaleX(mLastScale);
        mBackgroundImageView.setScaleY(mLastScale);
        //缩放过程中图片随之下移距离
        mMoveDy = (int) (mBackImageHeight / 2 * (mLastScale - 1));
        // Example: with a 400 px image at scale 1.5, mMoveDy = 200 * 0.5 = 100. Both bottoms then
        // become the measured bar height plus 100, the label moves 100 and the title block moves
        // 33, because both divisions are integer divisions.
        mLastBottom = mAppBarLayoutMeasuredHeight + mMoveDy;
        mLastHeadBottom = mAppBarLayoutMeasuredHeight + mMoveDy;
        mllInfo.setTranslationY(mMoveDy / 3);
        mTvHotLevel.setTranslationY(mMoveDy);
        mHeadView.setBottom(mLastHeadBottom);
        abl.setBottom(mLastBottom);
        // Resetting the target's scroll keeps the content pinned to the top while the header
        // stretches.
        target.setScrollY(0);
    }

    /**
     * 回弹
     *
     * @param abl abl
     */
    private void recovery(final AppBarLayout abl) {
        // This stops a second recovery from starting while one is already animating.
        if (isRecovering && checkAnimatorIsRunning()) {
            return;
        }
        //已经回弹完成
        if (mTotalDy <= 0) {
            // A sum of zero or less means the bar was not pulled down, so there is nothing to
            // restore.
            return;
        }
        isRecovering = true;

        // mTotalDy is cleared up front so the next gesture starts counting from zero.
        mTotalDy = 0;

        if (isAnimate) {
            // Each frame moves the translations and bottoms linearly toward their original values
            // by the animated fraction. For example, at fraction 0.5 with mMoveDy at 100, the
            // label sits at 50 and the title at 16.
            mValueAnimator = ValueAnimator.ofFloat(mLastScale, 1.0f).setDuration(300);
            mValueAnimator.addUpdateListener(animation -> {
                float currentValue = (float) animation.getAnimatedValue();
                mBackgroundImageView.setScaleX(currentValue);
                mBackgroundImageView.setScaleY(currentValue);
                mTvHotLevel.setTranslationY(mMoveDy - (mMoveDy * animation.getAnimatedFraction()));
                mllInfo.setTranslationY((mMoveDy - (mMoveDy * animation.getAnimatedFraction())) / 3);
                mHeadView.setBottom((int) (mLastHeadBottom - (mLastHeadBottom - mTargetViewHeight) * animation.getAnimatedFraction()));
                abl.setBottom((int) (mLastBottom - (mLastBottom - mAppBarLayoutMeasuredHeight) * animation.getAnimatedFraction()));
                abl.setScrollY(0);
            });


            mValueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Scroll handling in onNestedPreScroll resumes only after the animation ends.
                    isRecovering = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            mValueAnimator.start();
        } else {

            // Non-animated path: the same final values are applied at once and the flag is cleared
            // right away.
            mBackgroundImageView.setScaleX(1.0f);
            mBackgroundImageView.setScaleY(1.0f);
            mTvHotLevel.setTranslationY(0);
            mllInfo.setTranslationY(0);
            mHeadView.setBottom(mTargetViewHeight);
            abl.setBottom(mAppBarLayoutMeasuredHeight);
            abl.setScrollY(0);
            isRecovering = false;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    //动画是否在执行
    public boolean checkAnimatorIsRunning() {
        // mValueAnimator stays null until the first animated recovery, so this returns false
        // before then.
        return mValueAnimator != null && mValueAnimator.isRunning();
    }
}
