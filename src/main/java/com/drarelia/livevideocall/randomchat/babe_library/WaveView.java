/*
 * A View subclass built only through its three-argument constructor, which hands context,
 * attributes and default style to View; its detach handler just defers to the parent.
 */
package com.drarelia.livevideocall.randomchat.babe_library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

  public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    throw null;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    throw null;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    throw null;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}
