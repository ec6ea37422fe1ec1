/*
 * Inflates one TagView per Tag, binds each view to its Tag through two listeners, and arranges the
 * views in rows like wrapped text. setTags removes and rebuilds every child, and the text colour
 * stored earlier is applied to the new views as they are added. onMeasure and onLayout walk the
 * visible children with the same wrapping rule and the same spacing, so the children sit where the
 * measured size expects them; if either method changes, the other has to change with it.
 */
package com.norrazo.citydiscount.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.utils.AppUtil;

import java.util.List;

/**
 * Tags laid out in rows that wrap at the view's width. Each tag is a TagView; a tap toggles it,
 * keeps its Tag's checked state and tells the listeners.
 */
public class TagListView extends ViewGroup {

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView tagView, Tag tag);
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    /**
     * Both listeners are read when a tap happens, not in addTag, so a listener set after setTags
     * still gets events.
     */
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private OnTagClickListener mOnTagClickListener;
    private int mTextColorRes;
    /**
     * Gap in pixels between tags in a row and between rows, converted once from 8 dp.
     */
    private int mSpacing;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSpacing = (int) AppUtil.dipToPixels(context, 8);
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
        mOnTagCheckedChangedListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Text colour for the tags, applied to those shown and to those added later.
     */
    public void setTagViewTextColorRes(int colorRes) {
        // Stored so that addTag colours tags added later; 0 counts as unset, because addTag skips
        // it.
        mTextColorRes = colorRes;
        // Casts each child to TagView, which holds while children come only from addTag.
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Replaces the shown tags with the given list.
     */
    public void setTags(List<Tag> tags) {
        // The old views go with their listeners, and the old Tag objects keep whatever checked
        // state they last had.
        removeAllViews();
        for (Tag tag : tags) {
            addTag(tag);
        }
    }

    private void addTag(final Tag tag) {
        // Inflated with this view as parent but not attached, so the layout's size params are
        // applied; addView at the end attaches the view.
        final TagView tagView = (TagView) LayoutInflater.from(getContext()).inflate(R.layout.view_tag, this, false);
        tagView.setText(tag.getTitle());
        // Set before the change listener is attached below, so the starting state neither calls
        // back nor writes to the Tag.
        tagView.setChecked(tag.isChecked());
        // A value of 0 leaves the background from the layout in place.
        if (tag.getBackgroundResId() != 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        if (mTextColorRes != 0) {
            tagView.setTextColor(getResources().getColor(mTextColorRes));
        }
        // CompoundButton's performClick toggles the box and then calls this listener, so one tap
        // fires both listeners, the checked change first.
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        tagView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the Tag in step with the view, so callers can read the checked states from
                // their own Tag list.
                tag.setChecked(isChecked);
                if (mOnTagCheckedChangedListener != null) {
                    mOnTagCheckedChangedListener.onTagCheckedChanged(tagView, tag);
                }
            }
        });
        addView(tagView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every tag fits on one row; otherwise the row width leaves out the
        // padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes this view's padding off the specs, so each tag is measured
            // against the inner space.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts a tag wider than the row on a row of its own instead of leaving
            // an empty row. Example with maxWidth 300, spacing 16 and widths 120, 120 and 80:
            // after two tags x is 272, and 272 + 80 > 300, so the third tag starts row two at y =
            // lineHeight + 16.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            // Taken before x adds the spacing, so the trailing gap of a row does not count toward
            // the width.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size under an AT_MOST limit and uses the given size for
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually assigned, not the measured one, so when the two differ
        // the rows can break differently from what onMeasure counted.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Must match the wrap test in onMeasure, or the children overflow or fall short of the
            // measured height.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
