/*
 * Touch-driven 3x3 pattern input. Each touch point is tested against the nine cell centres, and a
 * hit appends the cell, together with any skipped cell midway along a row, column or diagonal. The
 * listener is told when input starts, after each added cell, and when the finger lifts, and
 * receives copies of the pattern. Drawing uses the same padding-based cell grid as hit-testing,
 * and the finished pattern stays on screen until the next touch-down or clearPattern.
 */
package com.dravotra.sft.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravotra.sft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 图案锁: 手指划过的点按顺序连成图案, 跳过的中间点自动加入. 抬起手指时把图案交给 OnPatternListener,
 * 图案一直显示到 clearPattern.
 */
public class LockPatternView extends View {

    /**
     * 图案里的一个点, 每个位置只有一个实例 (Cell.of), 所以可以直接比较
     */
    public static class Cell {
        /**
         * Filled once in the static block and never changed, so every row and column pair maps to
         * one shared instance.
         */
        private static final Cell[][] sCells = new Cell[3][3];
        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    sCells[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Values outside 0..2 throw instead of returning null, so callers never receive a missing
         * cell.
         */
        public static synchronized Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be in 0..2: " + row + "," + column);
            }
            return sCells[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** Correct/Animate 用绿色显示图案, Wrong 用红色 */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /** 手指离点中心小于格子宽高的这个比例才算划到这个点 */
    private static final float HIT_FACTOR = 0.3f;

    /**
     * Cells in the order they were added; mDrawn mirrors the same cells by position for
     * constant-time lookups.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    private final boolean[][] mDrawn = new boolean[3][3];
    private OnPatternListener mListener;
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    private boolean mInputEnabled = true;
    /**
     * True from the first hit until the finger lifts or the pattern is cleared; while true, onDraw
     * adds a line from the last cell to the finger.
     */
    private boolean mPatternInProgress;
    private float mInProgressX;
    private float mInProgressY;
    private final String mAspect;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        mAspect = a.getString(R.styleable.LockPatternView_aspect);
        a.recycle();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mDisplayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mDrawn) {
            Arrays.fill(row, false);
        }
        // Clearing also returns the colour to green, so a red Wrong display does not carry over to
        // the next attempt.
        mDisplayMode = DisplayMode.Correct;
        mPatternInProgress = false;
        invalidate();
    }

    public void enableInput() {
        mInputEnabled = true;
    }

    public void disableInput() {
        mInputEnabled = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // "lock_width" keeps the full width and caps the height at it, "lock_height" does the
        // reverse, and any other value or no value gives a square of the smaller side; a 1080x1500
        // spec with no aspect measures 1080x1080.
        if ("lock_width".equals(mAspect)) {
            height = Math.min(width, height);
        } else if ("lock_height".equals(mAspect)) {
            width = Math.min(width, height);
        } else {
            width = height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /**
     * @return 点(x, y)处还没划过的点, 没有则为 null
     */
    private Cell hitCell(float x, float y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // A hit must lie within 0.3 of a cell's width and height from its centre; with
                // 100px cells that is a 60x60 square, so fast moves between centres do not hit
                // neighbours. Cells already drawn are skipped, so a cell never enters the pattern
                // twice.
                if (!mDrawn[row][column] && Math.abs(x - centerX(column)) < cellWidth() * HIT_FACTOR
                        && Math.abs(y - centerY(row)) < cellHeight() * HIT_FACTOR) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!mPattern.isEmpty()) {
            // 同一行/列/对角线上跳过的中间点
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // A middle cell exists only when both offsets are 0 or 2 in size: from (0,0) to (2,2)
            // the middle is (1,1), and from (0,0) to (0,2) it is (0,1), while (0,0) to (2,1) has
            // none.
            if ((dRow == 0 || Math.abs(dRow) == 2) && (dColumn == 0 || Math.abs(dColumn) == 2)) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                // The middle is added first, through the same method, so the pattern order follows
                // the finger; it is one cell from last, so the recursion stops there.
                if (!mDrawn[middle.row][middle.column]) {
                    addCell(middle);
                }
            }
        }
        mDrawn[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mListener != null) {
            // A copy is passed so that the listener's list does not change as later cells are
            // added or the pattern is cleared.
            mListener.onPatternCellAdded(new ArrayList<Cell>(mPattern));
        }
    }

    private void handleMove(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell != null) {
            if (!mPatternInProgress) {
                mPatternInProgress = true;
                if (mListener != null) {
                    mListener.onPatternStart();
                }
            }
            addCell(cell);
        }
        // The finger position is saved even when no cell is hit, so the trailing line follows the
        // finger between cells.
        mInProgressX = x;
        mInProgressY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so a disabled view draws nothing new and
        // the parent can handle the gesture.
        if (!mInputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new touch first erases the previous pattern and resets the colour, then checks the
            // touch-down point as a possible first cell.
            clearPattern();
            handleMove(event.getX(), event.getY());
            return true;
        case MotionEvent.ACTION_MOVE:
            // Batched historical points are replayed in order, so a quick swipe still hits every
            // cell it passed over between two events.
            for (int i = 0; i < event.getHistorySize(); i++) {
                handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
            }
            handleMove(event.getX(), event.getY());
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
            // A touch that hit no cell ends silently; otherwise the finished pattern is reported
            // and the trailing line is dropped from the next draw.
            if (!mPattern.isEmpty()) {
                mPatternInProgress = false;
                if (mListener != null) {
                    mListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                }
                invalidate();
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            clearPattern();
            if (mListener != null) {
                mListener.onPatternCleared();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot radius uses the same 0.3 factor as hit-testing, so with square cells each circle
        // fits inside the hit square.
        float radius = Math.min(cellWidth(), cellHeight()) * HIT_FACTOR;
        int color = mDisplayMode == DisplayMode.Wrong ? Color.RED : Color.GREEN;
        // 连线
        mPaint.setStyle(Paint.Style.STROKE);
        // Lines are drawn before the dots, so the dots cover the line ends at each centre.
        mPaint.setStrokeWidth(radius / 3);
        mPaint.setColor(color);
        for (int i = 1; i < mPattern.size(); i++) {
            Cell a = mPattern.get(i - 1);
            Cell b = mPattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), mPaint);
        }
        if (mPatternInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), mInProgressX, mInProgressY, mPaint);
        }
        // 九个点: 划过的实心, 其余空心
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Style and colour are reset for every dot, because the line drawing above left
                // the paint stroked in the pattern colour.
                mPaint.setStyle(mDrawn[row][column] ? Paint.Style.FILL : Paint.Style.STROKE);
                mPaint.setColor(mDrawn[row][column] ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, mPaint);
            }
        }
    }
}
