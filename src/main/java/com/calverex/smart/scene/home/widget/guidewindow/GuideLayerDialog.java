/*
 * Shows a non-cancelable, paged guide dialog. Each GuideItem becomes a ViewPager page with text
 * and an optional image loaded by Glide, a row of step dots marks the current page, and one action
 * button either moves to the next page or closes the dialog. The Builder gathers the context,
 * items and dismiss listener and calls the private constructor, which sets the layout and then
 * looks up views, attaches the adapter and wires listeners, in that order. mCurrentPosition is the
 * shared state: onPageSelected hands the old and new positions to the adapter for animation
 * switching, then updates it and redraws the dots and the button icon from it.
 */
package com.calverex.smart.scene.home.widget.guidewindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calverex.smart.scene.business.util.PadWrapperUtil;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.widget.ThingGlideImageView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GuideLayerDialog extends Dialog {
    private @NonNull ImageView mIvActionBtn;
    private @NonNull ViewPager mScrollViewPager;
    private @NonNull LinearLayout mLlCircleGuide;
    private @NonNull ImageView[] mIvStepPointers;

    private @NonNull
    final GuideItem[] mGuideDataArray;


    private @NonNull
    InnerPagerAdapter mInnerPagerAdapter;
    private int mCurrentPosition = 0;

    /**
     * Copies the items so later changes to the caller's array don't alter the pages.
     * setContentView must come before initView because findViewById needs the inflated layout, and
     * initData needs the pager found by initView. A null array, which is what the Builder passes
     * when setGuideList was never called, throws NullPointerException here.
     */
    private GuideLayerDialog(@NonNull Context context, @NonNull GuideItem[] guideDataArray, @Nullable OnDismissListener dismissListener) {
        super(context, com.calverex.smart.uispecs.R.style.FamilyDialog);
        mGuideDataArray = new GuideItem[guideDataArray.length];
        System.arraycopy(guideDataArray, 0, mGuideDataArray, 0, guideDataArray.length);
        setOnDismissListener(dismissListener);
        // With both cancel paths disabled, the action button on the last page is the only way this
        // class dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.scene_ui_activity_guide_layer);

        initView();
        initData();
        initListener();
    }


    private void initView() {
        mIvActionBtn = (ImageView) findViewById(R.id.iv_action_button);
        mScrollViewPager = (ViewPager) findViewById(R.id.svp_content);
        mLlCircleGuide = (LinearLayout) findViewById(R.id.ll_circle_guide);

        // setPageMargin takes pixels, so the gap is 40 px whatever the screen density.
        mScrollViewPager.setPageMargin(40);

        if (PadWrapperUtil.INSTANCE.isPadMode()) {
            // 平板适配
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mScrollViewPager.getLayoutParams();
            // top锚点设置到图片状态灯上
            layoutParams.topToTop = R.id.cl_status_light_view;
            layoutParams.startToStart = R.id.cl_status_light_view;
            layoutParams.endToEnd = R.id.cl_status_light_view;
            // 底部和父布局对齐去掉
            layoutParams.bottomToBottom = -1;
            // The edited params have to be set back for the pager to re-lay out. The -1 above is
            // ConstraintLayout.LayoutParams.UNSET, which drops the bottom constraint.
            mScrollViewPager.setLayoutParams(layoutParams);
        }
    }

    private void initData() {
        mInnerPagerAdapter = new InnerPagerAdapter();
        mScrollViewPager.setAdapter(mInnerPagerAdapter);
        // Creates one dot per item, so the dot count always matches the adapter's page count.
        initPointer();
    }

    private void initListener() {
        mIvActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero items isLastPage is already true (0 >= -1), so the first tap closes
                // the dialog. Otherwise setCurrentItem fires onPageSelected, and that is where
                // mCurrentPosition actually advances.
                if (isLastPage()) {
                    dismiss();
                } else if (mCurrentPosition < mGuideDataArray.length - 1) {
                    mScrollViewPager.setCurrentItem(mCurrentPosition + 1);
                }
            }
        });

        mScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Must run before mCurrentPosition is overwritten, because it needs the old page.
                // Moving from 0 to 1 stops page 0's animation and starts page 1's.
                mInnerPagerAdapter.playNextAnimation(mCurrentPosition, position);
                mCurrentPosition = position;
                refreshPointer();
                refreshActionButton();
            }
        });
    }

    /**
     * Each dot is 25x25 px with a left margin of thing_dp_8 converted to pixels. The first dot
     * starts checked because mCurrentPosition starts at 0 and no page-selected event fires for the
     * first page.
     */
    private void initPointer() {
        mIvStepPointers = new ImageView[mGuideDataArray.length];
        for (int i = 0; i < mIvStepPointers.length; i++) {
            ImageView imageView = new ImageView(getContext());
            // 指定控件大小以及处于LinearParent的布局
            int left_padding = (int) getContext().getResources().getDimension(com.calverex.dimencompat.R.dimen.thing_dp_8);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
            layoutParams.setMargins(left_padding, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.scene_ui_guide_layer_step_checked);
            } else {
                imageView.setBackgroundResource(R.drawable.scene_ui_guide_layer_step_unchecked);
            }
            mIvStepPointers[i] = imageView;
            mLlCircleGuide.addView(imageView);
        }
    }

    /**
     * Marks exactly one dot as checked, the one at mCurrentPosition, and unchecks all others.
     */
    private void refreshPointer() {
        for (int i = 0; i < mIvStepPointers.length; i++) {
            if (mCurrentPosition == i) {
                mIvStepPointers[mCurrentPosition].setBackgroundResource(R.drawable.scene_ui_guide_layer_step_checked);
            } else {
                mIvStepPointers[i].setBackgroundResource(R.drawable.scene_ui_guide_layer_step_unchecked);
            }
        }
    }

    private void refreshActionButton() {
        if (isLastPage()) {
            mIvActionBtn.setImageResource(R.drawable.scene_ui_guide_close_icon);
        } else {
            mIvActionBtn.setImageResource(R.drawable.scene_ui_guide_next_icon);
        }
    }

    /**
     * With 3 items, positions 0 and 1 show the next icon and position 2 shows the close icon.
     */
    private boolean isLastPage() {
        return mCurrentPosition >= mGuideDataArray.length - 1;
    }

    public static class Builder {
        private @NonNull
        Context mContext;
        @NonNull
        private GuideItem[] mGuideDataArray;
        @Nullable
        private OnDismissListener mOnDismissListener;

        public Builder(@NonNull Context context) {
            this.mContext = context;
        }

        /**
         * A null list becomes an empty array, so the dialog builds with no pages. Skipping this
         * call leaves the field null, and the constructor then fails.
         */
        public Builder setGuideList(@Nullable GuideItem[] guideItems) {
            if (guideItems == null) {
                this.mGuideDataArray = new GuideItem[0];
            } else {
                this.mGuideDataArray = guideItems;
            }
            return this;
        }

        public Builder setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
            this.mOnDismissListener = onDismissListener;
            return this;
        }

        public GuideLayerDialog build() {
            return new GuideLayerDialog(mContext, mGuideDataArray, mOnDismissListener);
        }

    }


    private class InnerPagerAdapter extends PagerAdapter {
        /**
         * Holds the animated drawable for each page position once its image load succeeds. Entries
         * are removed when a load fails, when the drawable is not animatable, or when the page is
         * destroyed, so a lookup returns null for pages not ready.
         */
        private Map<Integer, Animatable> animatables = new ConcurrentHashMap<>();

        @Override
        public int getCount() {
            return mGuideDataArray.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflated root view is both added to the container and returned as the page key,
            // which is why isViewFromObject compares by identity.
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.scene_guide_item, null);
            container.addView(rootView);

            GuideItem guideItem = mGuideDataArray[position];

            // Without a URL no request is made and the icon keeps whatever the layout defines.
            if (!TextUtils.isEmpty(guideItem.getImgUrl())) {
                ThingGlideImageView guideIcon = rootView.findViewById(R.id.sdv_guide_icon);
                Glide.with(guideIcon)
                        .load(Uri.parse(guideItem.getImgUrl()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on and update the target as it
                                // normally would for a failure.
                                animatables.remove(position);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Animatable animatable = null;
                                if (resource instanceof Animatable) {
                                    animatable = (Animatable) resource;
                                }

                                if (animatable != null) {
                                    animatables.put(position, animatable);
                                    // The listener captures this page's position. If a page loads
                                    // while another is selected, its drawable is stored stopped,
                                    // and playNextAnimation starts it when that page is selected.
                                    // If the page is already selected when loading finishes, it
                                    // starts here, which covers selections made before the load
                                    // completed.
                                    if (position == mCurrentPosition && canPlayAnimation(position)) {
                                        animatable.start();
                                    } else {
                                        animatable.stop();
                                    }
                                } else {
                                    animatables.remove(position);
                                }
                                return false;
                            }
                        })
                        .into(guideIcon);
            }

            TextView guideContent = (TextView) rootView.findViewById(R.id.tv_guide_content);
            guideContent.setText(guideItem.getContent());
            return rootView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                View view = (View) object;
                // This holds the child index, not a count. -1 means the view is no longer in the
                // container, so nothing is cleared.
                int childCount = container.indexOfChild(view);

                if (childCount == -1) {
                    return;
                }

                ThingGlideImageView guideIcon = view.findViewById(R.id.sdv_guide_icon);
                if (guideIcon != null) {
                    // Clearing cancels any pending load, so the listener cannot store a drawable
                    // for a page that has been removed. The animatables entry is then dropped so
                    // later page switches don't touch it.
                    Glide.with(guideIcon).clear(guideIcon);
                }
                animatables.remove(position);
                container.removeViewAt(childCount);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        private boolean canPlayAnimation(int position) {
            // The check is on the URL suffix only and is case-sensitive. "a.gif" passes, while
            // "a.GIF" and "a.gif?s=1" do not. Animatable drawables from other URLs are stopped on
            // load and never started.
            return !TextUtils.isEmpty(mGuideDataArray[position].getImgUrl()) && mGuideDataArray[position].getImgUrl().endsWith(".gif");
        }

        void playNextAnimation(int lastPosition, int presentPosition) {
            // Either lookup can be null if that page's image has not finished loading. In that
            // case onResourceReady decides whether to start it once it arrives.
            Animatable lastAnimatable = animatables.get(lastPosition);
            if (canPlayAnimation(lastPosition) && lastAnimatable != null) {
                lastAnimatable.stop();
            }

            Animatable currentAnimatable = animatables.get(presentPosition);
            if (canPlayAnimation(presentPosition) && currentAnimatable != null) {
                currentAnimatable.start();
            }
        }
    }

    /**
     * Parcelable carrier for one page's text and image URL. The constructor's second argument is
     * stored as the image URL.
     */
    public static class GuideItem implements Parcelable {
        private String mContent;

        public String getContent() {
            return mContent;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        private String mImgUrl;


        public GuideItem(String content, String imgResResource) {
            this.mContent = content;
            this.mImgUrl = imgResResource;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The read order in the Parcel constructor must match this write order (content, then
            // URL), or the two fields swap.
            dest.writeString(this.mContent);
            dest.writeString(this.mImgUrl);
        }

        protected GuideItem(Parcel in) {
            this.mContent = in.readString();
            this.mImgUrl = in.readString();
        }

        /**
         * Used by the Android framework to rebuild GuideItem instances and arrays from a Parcel.
         */
        public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
            @Override
            public GuideItem createFromParcel(Parcel source) {
                return new GuideItem(source);
            }

            @Override
            public GuideItem[] newArray(int size) {
                return new GuideItem[size];
            }
        };
    }

}
