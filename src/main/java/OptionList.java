/*
 * Shows a row of text options with one selected index that the left and right keys move. setItems
 * sets the list, caps its count and clamps the selection; handleInput changes the selection and
 * reports changes through onSelectionChanged. updateSize and drawItem measure one item and draw it
 * with the highlight and alignment.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class OptionList extends Widget {

	// runtime variable
	public Font font;

	
	public int align;

	/** selected item's index, -1 means none */
	public int selected;

	/** item padding x, y */
	public int paddingX, paddingY;

	public int textColor;
	
	/** selected item background image id */
	public int highlightId;

	public String[] items;

	public OptionList(int x, int y, int w, int h, int align, int selected, Font font, int paddingX,
			int paddingY, int textColor, int highlightId, int id, String[] items) {

		super(x, y,
				w, h, id, null);
		this.align = align;
		this.selected = selected;
		this.font = font;
		this.paddingX = paddingX;
		this.paddingY = paddingY;
		this.textColor = textColor;
		this.highlightId = highlightId;
		setItems(-1, items);
	}

	/**
	 * A negative maxVisibleCount means no cap; with 5 items and a cap of 3, itemCount is 3 and
	 * selected 4 drops to 2. A null list gives itemCount 0 and selected -1.
	 */
	public final int setItems(int maxVisibleCount, String[] items) {
		this.items = items;

		this.itemCount = Math.min(this.items != null ? this.items.length : 0, 
				maxVisibleCount >= 0 ? maxVisibleCount : Integer.MAX_VALUE);
		this.selected = Math.min(this.selected, this.itemCount - 1);
		return this.itemCount;
	}

	public final boolean handleInput(GameMidlet midlet) {
		// With nothing selected, input is not consumed; otherwise true is returned even when the
		// selection did not move.
		if (selected < 0) return false;

		int prev = selected;
		if (midlet.keyLeft && this.selected > 0) {
			selected--;
		} else if (midlet.keyRight && this.selected + 1 < this.itemCount) {
			selected++;
		}
		if (prev != selected)
			onSelectionChanged(midlet);
		return true;
	}

	public final void releaseResources() {
		font = null;
		items = null;
	}


	public final void updateSize(int i, boolean anchored) {

		// An index past the end falls back to the last item; a missing list gives zero width.
		String s = items != null && items.length > 0 ? items[Math.min(i, items.length - 1)] : null;
		this.itemWidth = s != null ? font.stringWidth(s) + paddingX : 0;
		this.itemHeight = font.getHeight() + paddingY;
		this.slotHeight = this.itemHeight;
		this.maxWidth = Short.MAX_VALUE; 
	}

	public final void drawItem(int i, Graphics g, int cw, int ch) {
		try {
			if (i == this.selected)
				Gfx.drawBackground(highlightId, g, 0, 0, cw, ch);
			String s = this.items != null && this.items.length > 0 ? 
					this.items[Math.min(i, items.length - 1)] : null;
			if (s == null)
				return;
			g.setColor(textColor);
			g.setFont(font);
			// drawString rejects VCENTER as an anchor, so vertical centring is done by hand with a
			// TOP anchor: ch 30 and a font height of 14 give y = 8.
			g.drawString(s,
					(this.align & Graphics.HCENTER) != 0 ? cw >> 1
							: ((this.align & Graphics.RIGHT) != 0 ? cw : 0),
					(this.align & Graphics.VCENTER) != 0 ? ch - font.getHeight() >> 1
							: ((this.align & Graphics.BOTTOM) != 0 ? ch : 0),
					(this.align & Graphics.VCENTER) != 0 ? 
							(this.align & ~Graphics.VCENTER) | Graphics.TOP : this.align);
		} catch (Exception e) {
		}
	}
}
