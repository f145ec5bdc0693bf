/*
 * Drives a color chooser that switches between a grid of preset colors and a custom panel with RGB
 * seek bars, an optional alpha bar and a hex field. A grid tap stores the tapped index as the
 * group, or as the child once a group with child colors has been picked; each tap then recomputes
 * `selectedColor` and refreshes the grid. `showCustomPanel` toggles between the two views and
 * relabels the dialog buttons. It attaches listeners to the custom controls when the panel opens
 * and detaches them when it closes. The views, color arrays, context and dialog fields must all be
 * assigned before these methods run.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ColorPickerDialog implements View.OnClickListener, View.OnLongClickListener {
    public ColorSeekListener seekBarListener;
    public int selectedColor;
    public View customPanel;
    public SeekBar greenSeekBar;
    public TextView greenLabel;
    public SeekBar redSeekBar;
    public SeekBar blueSeekBar;
    public EditText hexInput;
    public View previewView;
    public int[] groupColors;
    public ColorState colorCache;
    public Context context;
    public ActionDialog dialog;
    public HexTextWatcher hexWatcher;
    public boolean isChildSelected;
    public int[][] childColors;
    public int selectedGroup;
    public int selectedChild;
    public int groupCount;
    public int childCount;
    public int titleRes;
    public int positiveColor;
    public int defaultColor;
    public int defaultChildColor;
    public GridView gridView;
    public TextView blueLabel;
    public TextView redLabel;
    public SeekBar alphaSeekBar;
    public TextView alphaLabel;

    public ColorPickerDialog() {
        super();
    }

    public final int resolveColor() {
        View panel = this.customPanel;
        // Visibility 0 is `View.VISIBLE`, so while the custom panel shows, its value overrides any
        // grid selection.
        if(panel != null && panel.getVisibility() == 0) {
            return this.selectedColor;
        }

        int child = this.selectedChild;
        int color;
        // A child index of -1 means no child is chosen, so the selected group's color is used
        // instead.
        if(child > -1) {
            int[] colors = this.childColors[this.selectedGroup];
            // A child index past the end of the group's child array is logged as an exception and
            // treated as color 0 instead of being thrown.
            if(colors.length > child) {
                color = colors[child];
            }
            else {
                Logger.logException(new Exception("Fatal Exception: java.lang.ArrayIndexOutOfBoundsException "
                        + this.childColors[this.selectedGroup].length + " : " + this.selectedChild));
                color = 0;
            }
        }
        else {
            int group = this.selectedGroup;
            if(group > -1) {
                color = this.groupColors[group];
            }
            else {
                color = 0;
            }
        }

        // Color 0 counts as no color (fully transparent black also matches). It is first resolved
        // to `android.R.attr.colorAccent`, which then serves as the fallback when
        // `ThemeAttrs.colorAccent` is resolved.
        if(color == 0) {
            color = ThemeColors.resolveColor(android.R.attr.colorAccent, 0, this.context);
            return ThemeColors.resolveColor(ThemeAttrs.colorAccent, color, this.context);
        }

        return color;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        if(v.getTag() != null) {
            // The tag is a String whose part before the first colon is the index; e.g. "3:x" gives
            // 3. A tag that is not a String, or not numeric before the colon, makes this throw.
            int index = Integer.parseInt(((String)v.getTag()).split(":")[0]);
            // Once child mode is on, every later tap picks a child within the current group.
            if(this.isChildSelected) {
                this.selectedChild = index;
            }
            else {
                this.selectedGroup = index;
                int[][] childColors = this.childColors;
                // Only a group index that has an entry in `childColors` switches to child mode,
                // and the negative button is relabeled with `defaultChildColor` at that moment.
                if(childColors != null && index < childColors.length) {
                    this.dialog.setActionText(ActionButton.NEGATIVE, this.defaultChildColor);
                    this.isChildSelected = true;
                }
            }

            // Recomputed after the index changes, so `selectedColor` follows the new tap before
            // the grid redraws.
            this.selectedColor = this.resolveColor();
            this.refreshGrid();
        }
    }

    @Override  // android.view.View$OnLongClickListener
    public final boolean onLongClick(View v) {
        return false;
    }

    public final void refreshGrid() {
        // The first call installs the adapter and a transparent selector; later calls only notify
        // the existing adapter so the grid redraws with the new selection.
        if(this.gridView.getAdapter() == null) {
            this.gridView.setAdapter(new ColorGridAdapter(0, this));
            ThreadLocal cache = ResourceHelper.typedValueCache;
            this.gridView.setSelector(this.context.getResources().getDrawable(ColorResources.md_transparent, null));
            return;
        }

        ((BaseAdapter)this.gridView.getAdapter()).notifyDataSetChanged();
    }

    public final void showCustomPanel(ActionDialog m) {
        int negativeText = this.defaultColor;
        // Visibility 0 means the grid is showing, so this call opens the custom panel; otherwise
        // it returns to the grid.
        if(this.gridView.getVisibility() == 0) {
            m.setTitle(this.titleRes);
            m.setActionText(ActionButton.NEUTRAL, this.positiveColor);
            m.setActionText(ActionButton.NEGATIVE, negativeText);
            // 4 is `View.INVISIBLE`, while the return path below uses 8, `View.GONE`, for the
            // panel.
            this.gridView.setVisibility(4);
            this.customPanel.setVisibility(0);
            // New listeners are created on each open and kept in fields so the closing branch can
            // remove those same instances.
            this.hexWatcher = new HexTextWatcher(0, this);
            this.hexInput.addTextChangedListener(this.hexWatcher);
            this.seekBarListener = new ColorSeekListener(0, this);
            this.redSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
            this.greenSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
            this.blueSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
            // The alpha bar gets the listener only when it is visible, and then the hex text is
            // built from the full color; otherwise the color is masked with 0xFFFFFF first.
            if(this.alphaSeekBar.getVisibility() == 0) {
                this.alphaSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
                this.hexInput.setText(String.format("", Integer.valueOf(this.selectedColor)));
                return;
            }

            this.hexInput.setText(String.format("", Integer.valueOf(this.selectedColor & 0xFFFFFF)));
            return;
        }

        m.setActionText(ActionButton.NEUTRAL, this.titleRes);
        // Back on the grid, the negative button gets the child label if child mode is on, else the
        // default label.
        if(this.isChildSelected) {
            m.setActionText(ActionButton.NEGATIVE, this.defaultChildColor);
        }
        else {
            m.setActionText(ActionButton.NEGATIVE, negativeText);
        }

        this.gridView.setVisibility(0);
        this.customPanel.setVisibility(8);
        this.hexInput.removeTextChangedListener(this.hexWatcher);
        this.hexWatcher = null;
        this.redSeekBar.setOnSeekBarChangeListener(null);
        this.greenSeekBar.setOnSeekBarChangeListener(null);
        this.blueSeekBar.setOnSeekBarChangeListener(null);
        this.seekBarListener = null;
    }
}
