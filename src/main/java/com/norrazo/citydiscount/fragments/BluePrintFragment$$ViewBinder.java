/*
 * Wires BluePrintFragment's views once its layout is inflated. bind looks up five required views
 * by id and stores each in the matching target field. Three of them get a debouncing click
 * listener that forwards to target.onClick. unbind nulls the same five fields so the fragment
 * stops holding the old view tree.
 */
package com.norrazo.citydiscount.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrazo.citydiscount.R;

public class BluePrintFragment$$ViewBinder<T extends BluePrintFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is missing, so a
   * layout lacking any of these five ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blueprint_iv, "field 'mBlueprintIv' and method 'onClick'");   // 控件的ID
    target.mBlueprintIv = finder.castView(view, R.id.blueprint_iv, "field 'mBlueprintIv'"); // 控件引用变量

    // 点击监听
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discover_tv, "field 'mDiscover' and method 'onClick'");
    target.mDiscover = finder.castView(view, R.id.discover_tv, "field 'mDiscover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attention_tv, "field 'mAttention' and method 'onClick'");
    target.mAttention = finder.castView(view, R.id.attention_tv, "field 'mAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The search row and the edit text get no listener here; the search click is set up in the
    // fragment's onCreateView.
    view=finder.findRequiredView(source,R.id.ll_search,"field 'llsearch'");
    target.llsearch=finder.castView(view,R.id.ll_search,"field 'llsearch'");

    view=finder.findRequiredView(source, R.id.editText, "field 'mEditText'");
    target.mEditText=finder.castView(view,R.id.editText,"field 'mEditText'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; the listeners stay on the
   * discarded views.
   */
  @Override public void unbind(T target) {
    target.mBlueprintIv = null;
    target.mDiscover = null;
    target.mAttention = null;
    target.llsearch=null;
    target.mEditText=null;
  }
}
