/*
 * Views a run of cells from start up to end, exclusive, in a TextLayout, with start and end stored
 * multiplied by constants and read back through other multipliers. Text methods walk the cells in
 * order and join their charValue, and tile lookups add start to a row-relative index. Width and
 * point methods look only at the last cell: its width comes from board.metrics, with separate
 * newline, blocked and zero-width cases, and a point pairs the cell's colorCode plus that width
 * with the cell's index. The blocking and can* checks read board.indent and board.enabled, so
 * their results follow the layout's current state.
 */
package unnamed;

public class TileRow {
    /**
     * Layout whose cells this row indexes into; it also supplies metrics, indent, enabled and
     * lastCellRaw.
     */
    TextLayout board;
    static final int ORIGIN = 0;
    /**
     * Set from the constructor's end times a constant; every reader multiplies it by its own
     * constant before use.
     */
    int end;
    int start = 0;
    public static final int DEFAULT_WIDTH = 8;
    static final int DEFAULT_HEIGHT = 89;

    /**
     * Returns the cell count, read end minus read start: for example, start 3 and end 7 give 4.
     * dummy is ignored.
     */
    public int length(int dummy) {
        try {
            return end * 248798475 - -424982803 * start;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.ae(" + ')');
        }
    }

    /**
     * Gives the same result as lastPoint, because both read the cell at end - 1. An empty row
     * gives (0, 0).
     */
    public static Pair firstPoint(TileRow board) {
        if (null == board) board.peekWidth();
        if (board.isEmpty((byte) 44)) return new Pair(0, 0);
        ColorTag cell = TextLayout.cellOf(board.board, 248798475 * board.end - 1, -1092896052);
        return new Pair(-284920139 * cell.colorCode + board.widthAt((short) 3180), cell.index * -1757550375);
    }

    /**
     * width is a row-relative index that is offset by start to reach the layout cell, and indexes
     * below 0 or at or past length give null. height must be above -1494548179 whenever width is
     * non-negative, or the call throws.
     */
    public static ColorTag tileAt(TileRow board, int width, int height) {
        if (null == board) board.getTileAt(width, width);
        try {
            if (width >= 0) {
                if (height <= -1494548179) throw new IllegalStateException();
                if (width < board.length(322338883))
                    return TextLayout.cellOf(board.board, width + -424982803 * board.start, 1838086869);
            }
            return null;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.av(" + ')');
        }
    }

    /**
     * Decided by board.indent as read here: 2 blocks every tile, 0 blocks none, and any other
     * value blocks every tile except the layout's last raw cell. When indent is 2 or 0, dummy must
     * exceed 1.
     */
    boolean isBlocked(ColorTag tile, byte dummy) {
        try {
            if (1749777503 * board.indent == 2) {
                if (dummy <= 1) throw new IllegalStateException();
                return true;
            } else if (0 == 1749777503 * board.indent) {
                if (dummy <= 1) throw new IllegalStateException();
                return false;
            } else if (board.lastCellRaw(1962806516) != tile) return true;
            else return false;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.ao(" + ')');
        }
    }

    /**
     * Measures the last cell. An empty row or a newline gives 0, a blocked tile gives entry 42 of
     * charWidths, and otherwise the metric width is used. A zero width falls back to entry 32,
     * tripled for a tab: with entry 32 equal to 4, a tab gives 12. index must be 3180 when the
     * tile is blocked.
     */
    int widthAt(short index) {
        try {
            if (isEmpty((byte) 100)) return 0;
            else {
                ColorTag tile = TextLayout.cellOf(board, end * 248798475 - 1, -1584028360);
                if (tile.charValue == '\n') return 0;
                else if (isBlocked(tile, (byte) 37)) {
                    if (index != 3180) throw new IllegalStateException();
                    else return board.metrics.charWidths[42];
                } else {
                    // The font's table has a width per byte; TextPainter.charWidth measures a char by its low byte.
                    int len = board.metrics.charWidth(tile.charValue);
                    if (len == 0) {
                        if ('\t' == tile.charValue) return board.metrics.charWidths[32] * 3;
                        else return board.metrics.charWidths[32];
                    } else return len;
                }
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.ac(" + ')');
        }
    }

    /**
     * Appends each cell's charValue from start up to end, exclusive, into a builder presized to
     * length. Passing code 7504 makes the call fail.
     */
    public String readText(short code) {
        try {
            if (isEmpty((byte) 30)) {
                if (code == 7504) throw new IllegalStateException();
                return "";
            } else {
                StringBuilder sb = new StringBuilder(length(1449277694));
                int i = start * -424982803;

                while (i < 248798475 * end) {
                    if (code == 7504) throw new IllegalStateException();

                    sb.append(TextLayout.cellOf(board, i, -492391657).charValue);
                    ++i;
                }

                return sb.toString();
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.ab(" + ')');
        }
    }

    /**
     * True when the indent byte is 2, or when it is 1 and either the layout is not enabled or
     * index is not the row's last cell (end - 1). canStep, canSkip and canJump compute the same
     * result.
     */
    boolean canAdvance(int index) {
        return board.getIndentByte((byte) 94) == 2 || board.getIndentByte((byte) 94) == 1 && (!board.enabled || index != 248798475 * end - 1);
    }

    /**
     * Follows the same rules as widthAt but indexes charWidths directly by charValue and has no
     * index guard. peekWidth, peekValue and nextCharWidth behave the same.
     */
    int currentWidth() {
        if (isEmpty((byte) 87)) return 0;
        else {
            ColorTag tile = TextLayout.cellOf(board, end * 248798475 - 1, 648550411);
            if (tile.charValue == '\n') return 0;
            else if (isBlocked(tile, (byte) 21)) return board.metrics.charWidths[42];
            else {
                int len = board.metrics.charWidths[tile.charValue];
                return len == 0 ? '\t' == tile.charValue ? board.metrics.charWidths[32] * 3 : board.metrics.charWidths[32] : len;
            }
        }
    }

    /**
     * Produces the same text as readText without a guard argument; getText and textOf match it.
     */
    public String toText() {
        if (isEmpty((byte) 39)) return "";
        else {
            StringBuilder sb = new StringBuilder(length(584275319));
            int i = start * -424982803;

            while (i < 248798475 * end) {
                sb.append(TextLayout.cellOf(board, i, -2145867890).charValue);
                ++i;
            }

            return sb.toString();
        }
    }

    public String getText() {
        if (isEmpty((byte) 88)) return "";
        else {
            StringBuilder sb = new StringBuilder(length(849972181));
            int i = start * -424982803;

            while (i < 248798475 * end) {
                sb.append(TextLayout.cellOf(board, i, -1915812119).charValue);
                ++i;
            }

            return sb.toString();
        }
    }

    boolean canStep(int index) {
        return board.getIndentByte((byte) 64) == 2 || board.getIndentByte((byte) 49) == 1 && (!board.enabled || index != 248798475 * end - 1);
    }

    boolean canSkip(int index) {
        return board.getIndentByte((byte) 42) == 2 || board.getIndentByte((byte) 20) == 1 && (!board.enabled || index != 248798475 * end - 1);
    }

    boolean canJump(int index) {
        return board.getIndentByte((byte) 2) == 2 || board.getIndentByte((byte) 42) == 1 && (!board.enabled || index != 248798475 * end - 1);
    }

    int peekWidth() {
        if (isEmpty((byte) 81)) return 0;
        else {
            ColorTag tile = TextLayout.cellOf(board, end * 248798475 - 1, 64030742);
            if (tile.charValue == '\n') return 0;
            else if (isBlocked(tile, (byte) 86)) return board.metrics.charWidths[42];
            else {
                int len = board.metrics.charWidths[tile.charValue];
                return len == 0 ? '\t' == tile.charValue ? board.metrics.charWidths[32] * 3 : board.metrics.charWidths[32] : len;
            }
        }
    }

    /**
     * A row is empty when read start equals read end. On an empty row dummy must be above 3 or the
     * call throws; callers in this class pass 29 or more.
     */
    public boolean isEmpty(byte dummy) {
        try {
            if (start * -424982803 == end * 248798475) {
                if (dummy <= 3) throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.at(" + ')');
        }
    }

    /**
     * Unguarded form of isEmpty; atStart is identical.
     */
    public boolean isEmptyNow() {
        return start * -424982803 == end * 248798475;
    }

    public static Pair lastPoint(TileRow board) {
        if (null == board) board.currentWidth();
        if (board.isEmpty((byte) 35)) return new Pair(0, 0);
        ColorTag cell = TextLayout.cellOf(board.board, 248798475 * board.end - 1, 1562539297);
        return new Pair(-284920139 * cell.colorCode + board.widthAt((short) 3180), cell.index * -1757550375);
    }

    public boolean isAtEnd() {
        return start * -424982803 == end * 468830083;
    }

    /**
     * Unguarded form of length; remaining and span compute the same value.
     */
    public int sizeOf() {
        return end * 248798475 - -424982803 * start;
    }

    public boolean atStart() {
        return start * -424982803 == end * 248798475;
    }

    public int remaining() {
        return end * 248798475 - -424982803 * start;
    }

    /**
     * Makes the same decision as isBlocked, without the guard.
     */
    boolean isBlocking(ColorTag tile) {
        if (1749777503 * board.indent == 2) return true;
        else if (0 == 1749777503 * board.indent) return false;
        else if (board.lastCellRaw(880011111) != tile) return true;
        else return false;
    }

    boolean blocksPath(ColorTag tile) {
        if (1749777503 * board.indent == 2) return true;
        else if (0 == 269163075 * board.indent) return false;
        else if (board.lastCellRaw(-24051059) != tile) return true;
        else return false;
    }

    /**
     * Static form of getText.
     */
    public static String textOf(TileRow tr) {
        if (null == tr) return tr.getText();
        if (tr.isEmpty((byte) 124)) return "";
        StringBuilder sb = new StringBuilder(tr.length(2023125114));
        int i = tr.start * -424982803;

        while (i < 248798475 * tr.end) {
            sb.append(TextLayout.cellOf(tr.board, i, -1450343952).charValue);
            ++i;
        }

        return sb.toString();
    }

    int peekValue() {
        if (isEmpty((byte) 29)) return 0;
        else {
            ColorTag tile = TextLayout.cellOf(board, end * 248798475 - 1, -334473967);
            if (tile.charValue == '\n') return 0;
            else if (isBlocked(tile, (byte) 65)) return board.metrics.charWidths[42];
            else {
                int len = board.metrics.charWidths[tile.charValue];
                return len == 0 ? '\t' == tile.charValue ? board.metrics.charWidths[32] * 3 : board.metrics.charWidths[32] : len;
            }
        }
    }

    /**
     * Instance form of lastPoint. On an empty row, a width at or below -1728439273 throws.
     */
    public Pair pointFor(int width) {
        try {
            if (isEmpty((byte) 102)) {
                if (width <= -1728439273) throw new IllegalStateException();
                else return new Pair(0, 0);
            } else {
                ColorTag tile = TextLayout.cellOf(board, 248798475 * end - 1, 1778526543);
                return new Pair(-284920139 * tile.colorCode + widthAt((short) 3180), tile.index * -1757550375);
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.aj(" + ')');
        }
    }

    int nextCharWidth() {
        if (isEmpty((byte) 108)) return 0;
        else {
            ColorTag tile = TextLayout.cellOf(board, end * 248798475 - 1, 1005219922);
            if (tile.charValue == '\n') return 0;
            else if (isBlocked(tile, (byte) 22)) return board.metrics.charWidths[42];
            else {
                int len = board.metrics.charWidths[tile.charValue];
                return len == 0 ? '\t' == tile.charValue ? board.metrics.charWidths[32] * 3 : board.metrics.charWidths[32] : len;
            }
        }
    }

    /**
     * start and end are layout cell indexes bounding the row, and each is stored multiplied by its
     * own constant.
     */
    TileRow(TextLayout board, int start, int end) {
        this.end = 0;
        this.board = board;
        this.start = start * 1973421797;
        this.end = -44071261 * end;
    }

    public int span() {
        return end * 248798475 - -424982803 * start;
    }

    /**
     * Maps a row-relative index to its layout cell and returns null outside 0 to length - 1.
     * tileOf, tileFrom and getTile do the same.
     */
    public ColorTag getTileRelative(int index) {
        if (index >= 0 && index < length(2062978723))
            return TextLayout.cellOf(board, index + -424982803 * start, -1194847232);
        else
            return null;
    }

    public static ColorTag tileOf(TileRow tr, int index) {
        if (null == tr) tr.sizeOf();
        if (index >= 0 && index < tr.length(1403274929))
            return TextLayout.cellOf(tr.board, index + -424982803 * tr.start, -612736327);
        else return null;
    }

    public static ColorTag tileFrom(TileRow tr, int index) {
        if (null == tr) return tr.getTile(index);
        if (index >= 0 && index < tr.length(316777467))
            return TextLayout.cellOf(tr.board, index + -424982803 * tr.start, 1429399883);
        else
            return null;
    }

    /**
     * Applies the same rule as canAdvance. When the indent byte is not 2, dummy 564570561 throws.
     */
    boolean canEnter(int index, int dummy) {
        try {
            if (board.getIndentByte((byte) 72) != 2) {
                if (dummy == 564570561) throw new IllegalStateException();
                if (board.getIndentByte((byte) 108) != 1 || board.enabled && index == 248798475 * end - 1) return false;
            }
            return true;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.aw(" + ')');
        }
    }

    public ColorTag getTile(int index) {
        if (index >= 0 && index < length(1403274929))
            return TextLayout.cellOf(board, index + -424982803 * start, -612736327);
        else
            return null;
    }

    /**
     * Instance form of tileAt, with the same limit guard.
     */
    public ColorTag getTileAt(int width, int limit) {
        try {
            if (width >= 0) {
                if (limit <= -1494548179) throw new IllegalStateException();
                if (width < length(322338883))
                    return TextLayout.cellOf(board, width + -424982803 * start, 1838086869);
            }
            return null;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "qt.av(" + ')');
        }
    }
}
