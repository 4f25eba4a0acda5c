/*
 * Columns and rows are added first, each with a preferred, fixed or fill size, and controls are
 * then placed by row and column index. computeSize and layout both run the same sizes pass: the
 * first with no room to share and the second with the client area less the margins. Because of
 * this, the preferred size and the laid-out sizes agree. Width groups registered with aligned rows
 * replace the preferred width of any control they contain.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import com.syntevo.q.gui.ControlSizes;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.jetbrains.annotations.NotNull;

/**
 * A grid whose gaps are rows and columns of their own: a column or row takes its widest or
 * tallest control, a gap a fixed size, and the fill ones share the room left. Hidden controls take
 * no room.
 */
public final class GridBuilder extends Layout {
    /**
     * These markers are stored in place of a size; any value of zero or more is a fixed size in
     * pixels.
     */
    private static final int PREFERRED = -1;
    private static final int FILL = -2;
    /**
     * Pixels kept free on each side of the grid.
     */
    private static final int MARGIN = 8;

    /**
     * A control's first row and column, and how many rows and columns it spans.
     */
    private record Cell(Control control, int row, int column, int rows, int columns) {
    }

    /**
     * Each entry is PREFERRED, FILL or a fixed size, and cell indexes count gaps as lines too.
     */
    private final List<Integer> columns = new ArrayList<>();
    private final List<Integer> rows = new ArrayList<>();
    private final List<Cell> cells = new ArrayList<>();
    private final List<WidthGroup> widthGroups = new ArrayList<>();

    public static GridBuilder create(@NotNull Composite composite) {
        GridBuilder builder = new GridBuilder();
        // The layout reads the lines and cells every time it runs, so anything added after this
        // call still applies.
        composite.setLayout(builder);
        return builder;
    }

    public void addColumn() {
        columns.add(PREFERRED);
    }

    public void addColumnGap() {
        columns.add(8);
    }

    public void addFillColumn() {
        columns.add(FILL);
    }

    public void addIndentColumn() {
        columns.add(16);
    }

    public void addRow() {
        rows.add(PREFERRED);
    }

    /**
     * A compact row is sized exactly like a plain row.
     */
    public void addCompactRow() {
        rows.add(PREFERRED);
    }

    public void addAlignedRow(int minHeight, @NotNull WidthGroup group) {
        // A minHeight of zero or less lets the tallest control size the row; a positive value is a
        // fixed height that a taller control can still grow.
        rows.add(minHeight > 0 ? minHeight : PREFERRED);
        widthGroups.add(group);
    }

    public void addRowGap() {
        rows.add(4);
    }

    public void addLargeRowGap() {
        rows.add(12);
    }

    public void addFillRow() {
        rows.add(FILL);
    }

    public void add(@NotNull Control control, int row, int column) {
        addSpanning(control, row, column, 1, 1);
    }

    /**
     * An editor's label goes in the given column and its widget in the first fill column.
     */
    public void add(@NotNull Editor editor, int row, int column) {
        add(Labels.createLabel(editor.getLabel(), editor, editor.getWidget().getParent()), row, column);
        // The widget goes in the first fill column, so the grid needs a fill column before this
        // call.
        add(editor.getWidget(), row, columns.indexOf(FILL));
    }

    /**
     * Here rows and columns are span counts that shadow the fields of the same names.
     */
    public void addSpanning(@NotNull Control control, int row, int column, int rows, int columns) {
        cells.add(new Cell(control, row, column, rows, columns));
    }

    @Override
    protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
        // With no room to share, fill lines get nothing extra, so this is the preferred total plus
        // a margin on each side; the size hints are ignored.
        return new Point(sum(sizes(columns, true, 0)) + 2 * MARGIN, sum(sizes(rows, false, 0)) + 2 * MARGIN);
    }

    @Override
    protected void layout(Composite composite, boolean flushCache) {
        Rectangle area = composite.getClientArea();
        int[] widths = sizes(columns, true, area.width - 2 * MARGIN);
        int[] heights = sizes(rows, false, area.height - 2 * MARGIN);
        for (Cell cell : cells) {
            // Hidden controls are neither placed here nor counted in sizes.
            if (!cell.control.getVisible()) {
                continue;
            }
            // A cell starts after the sizes of all the lines before it, including gaps.
            int x = area.x + MARGIN + sum(widths, 0, cell.column);
            int y = area.y + MARGIN + sum(heights, 0, cell.row);
            int width = sum(widths, cell.column, cell.column + cell.columns);
            int height = sum(heights, cell.row, cell.row + cell.rows);
            // A control is never made taller than it prefers and is centred in a taller cell, so a
            // 20-pixel control in a 30-pixel row sits 5 pixels down; its width always fills the
            // span.
            int preferredHeight = Math.min(height, preferredSize(cell.control).y);
            cell.control.setBounds(x, y + (height - preferredHeight) / 2, width, preferredHeight);
        }
    }

    /**
     * The size of each line: at least as large as its cells, a spanning cell growing the fill line
     * of its span or else its last non-gap line, and the room beyond the preferred total shared by
     * the fill lines.
     */
    private int[] sizes(List<Integer> lines, boolean horizontal, int available) {
        int[] sizes = new int[lines.size()];
        for (int i = 0; i < sizes.length; i++) {
            // The negative markers become zero, and fixed lines start at their own size.
            sizes[i] = Math.max(0, lines.get(i));
        }
        for (Cell cell : cells) {
            if (cell.control.getVisible()) {
                int first = horizontal ? cell.column : cell.row;
                int end = first + (horizontal ? cell.columns : cell.rows);
                int target = end - 1;
                // Walks back from the span's last line, over fixed lines such as gaps, to the last
                // preferred or fill line, stopping at the span's first line.
                while (target > first && lines.get(target) >= 0) {
                    target--;
                }
                // A fill line inside the span overrides that choice; if there are several, the
                // last one wins.
                for (int i = first; i < end; i++) {
                    target = lines.get(i) == FILL ? i : target;
                }
                Point size = preferredSize(cell.control);
                // Only the shortfall is added: a control 100 wide spanning columns that are
                // already 60 and 8 wide adds 32 to the target.
                sizes[target] += Math.max(0, (horizontal ? size.x : size.y) - sum(sizes, first, end));
            }
        }
        long fillLines = lines.stream().filter(line -> line == FILL).count();
        // Spare room is split by integer division, so 50 pixels over three fill lines gives each
        // 16 and leaves 2 unused; with no fill lines or no spare room nothing is added.
        int extra = available - sum(sizes);
        for (int i = 0; i < sizes.length && extra > 0; i++) {
            if (lines.get(i) == FILL) {
                sizes[i] += extra / fillLines;
            }
        }
        return sizes;
    }

    private Point preferredSize(Control control) {
        Point size = ControlSizes.getPreferredSize(control);
        for (WidthGroup group : widthGroups) {
            if (group.contains(control)) {
                // A group's width replaces the preferred width; if several groups hold the
                // control, the last one wins.
                size.x = group.getWidth();
            }
        }
        return size;
    }

    private static int sum(int[] sizes) {
        return sum(sizes, 0, sizes.length);
    }

    private static int sum(int[] sizes, int from, int to) {
        int total = 0;
        // The end is clamped to the array length, so a span that reaches past the last line counts
        // only the lines that exist.
        for (int i = from; i < Math.min(to, sizes.length); i++) {
            total += sizes[i];
        }
        return total;
    }
}
