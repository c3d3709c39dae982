/*
 * Shows the input method's candidate words as a horizontally scrolling strip and lets the user
 * pick one by touch. onDraw both paints and lays out: it records each word's offset and width,
 * marks the word under touchX as pressedIndex, sets contentWidth, and steps the scroll position
 * toward targetScrollX. onTouchEvent feeds touchX and isScrolling into the next draw and then
 * reads pressedIndex back to call keyboard.pickCandidate, so setKeyboard must run before touches
 * arrive. isScrolling, targetScrollX and contentWidth are package-visible, so other code in the
 * package can change them between draws.
 */
package com.android.dazhihui.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elronix.dzh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 候选词栏
 */
public final class CandidateView extends View {

    /**
     * SoftKeyboard sets this right after it creates the view; the touch handler picks candidates
     * through it.
     */
    private SoftKeyboard keyboard;
    /**
     * clear() points candidates at this one shared instance so onDraw sees zero items;
     * setCandidates replaces the reference with a fresh copy rather than adding to it.
     */
    private static final List EMPTY_LIST = new ArrayList();
    /**
     * Null until the first clear() or setCandidates(); onDraw returns early on null, and it casts
     * every element to String.
     */
    private List candidates;
    /**
     * When true, index 0 is drawn bold in the recommended color; when false, index 1 is.
     */
    private boolean hasRecommended;
    /**
     * Index found under the finger by the last onDraw, or -1 after a pick or a reset; onTouchEvent
     * consumes it.
     */
    private int pressedIndex;
    boolean isScrolling;
    int targetScrollX;
    int contentWidth;

    /**
     * View-relative x of the current touch, or -1 when there is none; onDraw adds getScrollX() to
     * map it into content coordinates.
     */
    private int touchX = -1;
    /**
     * onDraw fills both arrays per candidate index, in content coordinates; each holds 32 entries
     * and grows to the list's size when it is longer.
     */
    private int[] itemWidths = new int[32];
    private int[] itemOffsets = new int[32];

    /**
     * Drawn behind the pressed word; onMeasure also adds its top and bottom padding to the height.
     */
    private Drawable selector;
    private int colorNormal;
    private int colorRecommended;
    private int colorOther;
    private int verticalPadding;
    private Paint textPaint;

    /**
     * Background padding, read once on the first onDraw and then cached; only its top is used, as
     * the top edge of the selector and the dividers.
     */
    private Rect padding;
    private GestureDetector gestureDetector;

    public CandidateView(Context context) {
        super(context);
        // The state set below gives the selector its pressed look whenever it is drawn.
        selector = context.getResources().getDrawable(android.R.drawable.list_selector_background);
        //点选词栏弹出的半透明选区
        selector.setState(new int[] {
                android.R.attr.state_enabled,
                android.R.attr.state_focused, android.R.attr.state_window_focused,
                android.R.attr.state_pressed
        });

        Resources resources = context.getResources();
        //设置背景
        setBackgroundColor(resources.getColor(R.color.candidate_background));
        //获取字体颜色
        colorNormal = resources.getColor(R.color.candidate_normal);
        colorRecommended = resources.getColor(R.color.candidate_recommended);
        colorOther = resources.getColor(R.color.candidate_other);
        verticalPadding = resources.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        textPaint = new Paint();
        textPaint.setColor(colorNormal);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.candidate_font_height));
        textPaint.setStrokeWidth(0);
        // The detector sees every touch first; if it consumes an event, onTouchEvent returns
        // before touchX is updated.
        gestureDetector = new GestureDetector(new CandidateGestureListener(this));
        setHorizontalFadingEdgeEnabled(true);
        // Needed so onDraw runs at all, since the view draws its own content.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
    /**
     * 清屏
     */
    public final void clear() {
        candidates = EMPTY_LIST;
        touchX = -1;
        pressedIndex = -1;
        invalidate();
    }
    /**
     * 设置当前软键盘为适配输入法的软键盘
     */
    public final void setKeyboard(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    /**
     * 设置候选词并更新视图
     * @param recommended 是否推荐
     */
    public final void setCandidates(List candidates, boolean recommended) {
        // Resetting touchX to -1 first means the layout pass below cannot mark any word as
        // pressed.
        clear();
        // A null list keeps the empty list from clear(); otherwise the copy decouples the view
        // from later changes to the caller's list.
        if(candidates!=null)
            this.candidates = new ArrayList(candidates);
        this.hasRecommended = recommended;
        scrollTo(0, 0);
        // Matching the target to the reset position keeps onDraw from starting a scroll animation.
        targetScrollX = 0;
        // A canvas-less pass fills itemOffsets, itemWidths and contentWidth right away, so hit
        // testing and the scroll range are valid before the first real draw.
        onDraw( null );
        invalidate();
        requestLayout();
    }

    @Override
    public final int computeHorizontalScrollRange() {
        return contentWidth;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // A null canvas marks the measure-only pass from setCandidates; every drawing call below
        // is guarded the same way.
        if (canvas != null) {
            super.onDraw(canvas);
        }
        contentWidth = 0;
        if (candidates == null) {
            return;
        }
        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
        }

        int size = candidates.size();
        // The arrays only grow; entries past size keep stale values from older lists.
        if (size > itemWidths.length) {
            itemWidths = new int[size];
            itemOffsets = new int[size];
        }
        int height = getHeight();
        Rect padding = this.padding;
        Paint textPaint = this.textPaint;
        int touchX = this.touchX;
        int scrollX = getScrollX();
        boolean isScrolling = this.isScrolling;
        boolean hasRecommended = this.hasRecommended;
        // Baseline that centers the text vertically, e.g. height 60, text size 30, ascent -28
        // gives (60-30)/2 + 28 = 43.
        int y = (int) ((height - this.textPaint.getTextSize()) / 2.0F - this.textPaint.ascent());
        int x = 0;
        for (int i = 0; i < size; i++) {
            String suggestion = (String) candidates.get(i);
            float textWidth = textPaint.measureText(suggestion);
            // Adds 10 px on each side of the text, which is drawn at x + 10; a measured width of
            // 47.6 gives 47 + 20 = 67.
            int wordWidth = (int) textWidth + 20;
            itemOffsets[i] = x;
            itemWidths[i] = wordWidth;

            // The hit test below works in content coordinates: with touchX 30 and scrollX 100 the
            // point is 130, which falls in a word at x 100 with width 67 (100 to 166); no word is
            // hit while isScrolling is true.
            textPaint.setColor(colorNormal);
            //绘制候词选区
            if (touchX >= 0 && touchX + scrollX >= x && touchX + scrollX < x + wordWidth && !isScrolling) {
                if (canvas != null) {
                    canvas.translate(x, 0.0F);
                    selector.setBounds(0, padding.top, wordWidth, height);
                    selector.draw(canvas);
                    canvas.translate(-x, 0.0F);
                }
                // Set only on a hit, so a miss leaves the previous value in place.
                pressedIndex = i;
            }
            if (canvas != null) {
                // The recommended word is bold in colorRecommended, the other non-zero indexes use
                // colorOther, and index 0 keeps colorNormal when nothing is recommended.
                if (i == 1 && !hasRecommended || i == 0 && hasRecommended) {
                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(colorRecommended);
                } else if (i != 0) {
                    textPaint.setColor(colorOther);
                }
                //绘制候选词文字
                canvas.drawText(suggestion, x + 10, y, textPaint);
                // The divider at each word's right edge is drawn in colorOther, shifted by half a
                // pixel.
                textPaint.setColor(colorOther);
                //绘制候选词竖线
                canvas.drawLine(0.5F + (x + wordWidth), padding.top, 0.5F + (x + wordWidth), height + 1, textPaint);
                // Reset so bold does not carry over to the next word.
                textPaint.setFakeBoldText(false);
            }
            x += wordWidth;
        }

        contentWidth = x;
        // Moves at most 20 px per frame toward the target and snaps on arrival, e.g. from 0 to a
        // target of 50 it goes 20, 40, 50; invalidate() schedules the next step.
        if (targetScrollX != getScrollX()) {
            int newScrollX = getScrollX();
            if (targetScrollX > newScrollX) {
                newScrollX += 20;
                if (newScrollX >= targetScrollX) {
                    newScrollX = targetScrollX;
                    requestLayout();
                }
            } else {
                newScrollX -= 20;
                if (newScrollX <= targetScrollX) {
                    newScrollX = targetScrollX;
                    requestLayout();
                }
            }
            scrollTo(newScrollX, getScrollY());
            invalidate();
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 50;
        // resolveSize lets an exact or at-most spec from the parent override the 50 px request.
        int measuredWidth = resolveSize(desiredWidth, widthMeasureSpec);
        Rect padding = new Rect();
        selector.getPadding(padding);
        // Height is the text size plus verticalPadding plus the selector's top and bottom padding.
        int desiredHeight = ((int)textPaint.getTextSize()) + verticalPadding + padding.top + padding.bottom;
        int measuredHeight = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 触摸选择候选词
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        int x = (int)event.getX();
        int y = (int)event.getY();
        // Stored for every action so the next draw hit-tests this position.
        touchX = x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isScrolling = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up to or past the top edge picks the pressed word at once, and clearing
                // pressedIndex stops ACTION_UP from picking it again.
                if(y <= 0) {
                    if (pressedIndex >= 0) {
                        keyboard.pickCandidate(pressedIndex);
                        pressedIndex = -1;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A lift picks a word only when no scroll happened during the gesture and a word
                // was under the finger.
                if(!isScrolling){
                    if(pressedIndex>=0)
                        keyboard.pickCandidate(pressedIndex);
                }

                pressedIndex = -1;
                touchX = -1;
                invalidate();
                requestLayout();
                break;
        }
        // Always returns true, so this view receives the whole gesture.
        return true;
    }
}
