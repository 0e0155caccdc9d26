/*
 * Serves several unrelated roles chosen by the constructor and recorded in kind. Kind 1 holds a
 * Postcard, a NavigationCallback and a RouterCore, and acts as the interceptor callback that
 * either continues or aborts navigation. Kind 2 holds a number plus an error message, a JSON
 * object or a byte array. Kind 3 holds barcode metadata, bounds and an array of row indicator
 * columns. For kind 3, pruneCandidates filters one column's codewords and toString prints all
 * columns as a grid. The meaning of target, context and payload depends on kind, so each cast is
 * valid only for its matching constructor.
 */
package navigation;

import barcode.Bounds;
import barcode.Codeword;
import barcode.RowIndicatorColumn;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import java.util.Formatter;

import geometry.Point;

import org.json.JSONObject;

import app.router.RouterCore;
import app.vision.MultiHandler;

public final class InterceptorTask implements InterceptorCallback {
    /**
     * For kind 1 this value is passed on to navigate, and for kind 3 it holds the metadata column
     * count.
     */
    public final int priority;

    public Object target;

    public Object context;

    public Object payload;

    /**
     * Kind is 1, 2 or 3, and only kind 3 changes how toString behaves.
     */
    public final int kind;

    @Override
    public final void onInterrupt(Throwable e) {
        NavigationCallback callback = (NavigationCallback)this.payload;
        // The callback is optional, and the failure is logged even when there is none.
        if (callback != null) {
            callback.onInterrupt((Postcard)this.target);
        }

        RouterCore.logger.info("ARouter::", "Navigation failed, termination by interceptor : " + e.getMessage());
    }

    public final boolean isValid() {
        return !(this.priority == 207);
    }

    // Drops entries whose row number does not fit the sequence of rows seen so far.
    public final void pruneCandidates(MultiHandler handler) {
        // A null handler leaves everything unchanged.
        if (handler != null) {
            RowIndicatorColumn column = (RowIndicatorColumn)handler;
            Codeword metadata = (Codeword)this.payload;
            Codeword[] pixels = (Codeword[])column.entries;

            for (Codeword pixel : pixels) {
                if (pixel != null) {
                    pixel.prepare();
                }
            }

            // Each non-null codeword is prepared first, before the metadata is applied to the
            // whole column.
            column.applyMetadata(pixels, metadata);
            Bounds bounds = (Bounds)column.bounds;
            boolean left = column.left;
            // The column's side picks which pair of corners bounds it, and their y values set the
            // index range scanned below.
            Point top = left ? bounds.topLeft : bounds.topRight;
            Point bottom = left ? bounds.bottomLeft : bounds.bottomRight;
            int index = column.rowIndex((int)top.y);
            int end = column.rowIndex((int)bottom.y);
            // Starting lastRow at -1 lets a first codeword in row 0 count as a step of 1.
            int lastRow = -1;
            int maxRowHeight = 1;
            int currentRowHeight = 0;

            for (; index < end; ++index) {
                Codeword pixel = pixels[index];
                if (pixel != null) {
                    int row = pixel.row;
                    int rowDifference = row - lastRow;
                    if (rowDifference == 0) {
                        ++currentRowHeight;
                    } else {
                        if (rowDifference == 1) {
                            maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                            lastRow = pixel.row;
                        } else {
                            // A codeword is dropped if its row goes backwards, reaches the
                            // metadata row count, or jumps further than its own index. A dropped
                            // entry does not update lastRow.
                            if (rowDifference < 0 || row >= metadata.row || rowDifference > index) {
                                pixels[index] = null;
                                continue;
                            }

                            // This widens the gap for tall rows. For example, a jump of 3 with a
                            // max height of 4 becomes 3 × 2 = 6 slots, all of which must be empty.
                            if (maxRowHeight > 2) {
                                rowDifference *= maxRowHeight - 2;
                            }

                            // If the widened gap reaches index 0 or beyond, that alone is a
                            // conflict. Otherwise any non-null entry among the previous
                            // rowDifference slots is a conflict.
                            boolean conflict = rowDifference >= index;
                            for (int back = 1; back <= rowDifference && !conflict; ++back) {
                                conflict = pixels[index - back] != null;
                            }

                            if (conflict) {
                                pixels[index] = null;
                                continue;
                            }

                            lastRow = pixel.row;
                        }

                        // After an accepted row change, a new run begins with this codeword.
                        currentRowHeight = 1;
                    }
                }
            }
        }

    }

    @Override
    public final void onContinue(Postcard postcard) {
        ((RouterCore)this.context).navigate(postcard, this.priority, (NavigationCallback)this.payload);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                MultiHandler[] columns = (MultiHandler[]) this.target;
                MultiHandler first = columns[0];
                // When the leftmost column is missing, the last slot (priority + 1) supplies the
                // number of rows.
                MultiHandler column = first;
                if (first == null) {
                    column = columns[this.priority + 1];
                }

                Formatter formatter = new Formatter();
                Throwable failure = null;

                String text;
                try {
                    for(int i = 0; i < ((Codeword[]) column.entries).length; ++i) {
                        formatter.format("CW %3d:", i);

                        // Each line prints priority + 2 cells, one per column slot.
                        for(int j = 0; j < this.priority + 2; ++j) {
                            if (columns[j] == null) {
                                // A missing column or a missing codeword prints a blank cell,
                                // which keeps the grid aligned.
                                formatter.format("    |   ", new Object[0]);
                            } else {
                                Codeword codeword = ((Codeword[]) columns[j].entries)[i];
                                if (codeword == null) {
                                    formatter.format("    |   ", new Object[0]);
                                } else {
                                    formatter.format(" %3d|%3d", codeword.row, codeword.value);
                                }
                            }
                        }

                        formatter.format("%n");
                    }

                    text = formatter.toString();
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    // If closing fails, that failure is added to the earlier error when there is
                    // one. Otherwise the closing failure is rethrown.
                    try {
                        formatter.close();
                    } catch (Throwable closeError) {
                        if (failure != null) {
                            failure.addSuppressed(closeError);
                        } else {
                            throw closeError;
                        }
                    }
                }

                return text;
        }
        return super.toString();
    }

    public InterceptorTask(int priority) {
        super();
        this.kind = 2;
        this.priority = priority;
    }

    public InterceptorTask(int priority, Throwable error) {
        super();
        this.kind = 2;
        this.priority = priority;
        // Only the error's message is kept, and the error must not be null.
        this.payload = error.getMessage();
    }

    public InterceptorTask(JSONObject json) {
        super();
        this.kind = 2;
        this.priority = 0;
        this.target = json;
    }

    public InterceptorTask(byte[] base64Data) {
        super();
        this.kind = 2;
        this.priority = 204;
        this.context = base64Data;
    }

    public InterceptorTask(Codeword metadata, Bounds bounds) {
        super();
        this.kind = 3;
        this.payload = metadata;
        this.priority = metadata.columnCount;
        this.context = bounds;
        // The column array is two slots longer than the metadata column count.
        this.target = new MultiHandler[this.priority + 2];
    }

    public InterceptorTask(int priority, Postcard postcard, NavigationCallback callback, RouterCore router) {
        super();
        this.kind = 1;
        this.context = router;
        this.priority = priority;
        this.payload = callback;
        this.target = postcard;
    }
}
