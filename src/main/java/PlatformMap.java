import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Plat data (read with DataInputStream):
 * 
 * 4					plat format version (must be 1)
 * 2					width of cell in pixel[cellWp]
 * 2					height of cell in pixel[cellHp]
 * 2					width of plat in cell[platWc]
 * 2					height of plat in cell[platHc]
 * 2					plat origin x in plat pixel[originXp]
 * 2					plat origin y in plat pixel[originYp]
 * 2 * platWc * platHc	element cell index of each plat cell, row by row
 * 2					area number[areaN]
 * 2					point number of area0[pointN0]
 * 2					point x in plat pixel[area0pointX]
 * 2					point y in plat pixel[area0pointY]
 * ...					...
 * 
 * The element image is split into cells of cellWp * cellHp.
 */
public final class PlatformMap {

	/** Wc == Width in Cell */
	public final int cellWidth, cellHeight, mapCellsWide, mapCellsHigh,
			totalCells;

	/** Wp == Width in Pixel */
	public final int mapWidth, mapHeight;

	/** plat origin in plat pixels */
	public final int originX, originY;

	/** elemWc == width of element in elem cells[elemWElemC] */
	public final int elemCellsWide, elemCellsHigh, elemCellCount;

	public final int areaCount;

	/** view position for drawing */
	public int viewX;
	public int viewY;

	public String elementFilename;
	public Image elementImage;
	/**
	 * Cells are indexed [column][row], while the file stores them row by row.
	 */
	public short[][] cells;

	public int slideTargetX, slideTargetY, slideMinX, slideMinY, slideMaxX, slideMaxY;

	// area define
	public short[][] areaXs;
	public short[][] areaYs;
	public short[] areaMinX;
	public short[] areaMinY;
	public short[] areaMaxX;
	public short[] areaMaxY;

	public PlatformMap(String platFilename, String elementFilename) throws Exception {
		System.out.println("platFilename:" + platFilename);
		System.out.println("elementFilename:" + elementFilename);
		DataInputStream is = new DataInputStream(getClass()
				.getResourceAsStream(platFilename));

		// DataInputStream reads big-endian; the first int must be 1.
		if (is.readInt() != 1)
			throw new RuntimeException("plat version is not 1");

		// set cell info
		cellWidth = is.readShort(); // = cellWp
		cellHeight = is.readShort(); // = cellHp
		if (cellWidth <= 0 || cellHeight <= 0)
			throw new RuntimeException("invalid cellW/Hp");

		// set map info
		mapCellsWide = is.readShort(); // = platWc
		mapCellsHigh = is.readShort(); // = platHc
		// Products are limited to Short.MAX_VALUE, so every pixel coordinate fits a short. 100x300
		// cells pass, while 200x200 = 40000 is rejected.
		totalCells = mapCellsWide * mapCellsHigh;
		// calculate size in pixel
		mapWidth = mapCellsWide * cellWidth;
		mapHeight = mapCellsHigh * cellHeight;
		// check valid
		if (mapCellsWide <= 0 || mapCellsHigh <= 0
				|| totalCells > Short.MAX_VALUE || mapWidth > Short.MAX_VALUE
				|| mapHeight > Short.MAX_VALUE)
			throw new RuntimeException("invalid platW/Hc");

		originX = is.readShort();
		// The origin must lie inside the map: 0 <= origin < map size. The OR is negative if either
		// value is.
		originY = is.readShort();
		// check valid
		if (((originX | originY) < 0) || originX >= mapWidth
				|| originY >= mapHeight)
			throw new RuntimeException("invalid originX/Yp");

		this.elementFilename = elementFilename;
		// The image is loaded now because the element cell counts come from its size.
		ensureImage();

		// Partial cells at the image's right and bottom edges are dropped: 100 px with 16 px cells
		// gives 6 columns and leaves 4 px unused.
		elemCellsWide = elementImage.getWidth() / cellWidth;
		elemCellsHigh = elementImage.getHeight() / cellHeight;
		elemCellCount = elemCellsWide * elemCellsHigh;
		if (elemCellsWide <= 0 || elemCellsHigh <= 0
				|| elemCellsWide > Short.MAX_VALUE
				|| elemCellsHigh > Short.MAX_VALUE
				|| elemCellCount > Short.MAX_VALUE
				|| elemCellsWide * cellWidth > Short.MAX_VALUE
				|| elemCellsHigh * cellHeight > Short.MAX_VALUE) {
			throw new RuntimeException("invalid elemW/Hc");
		}

		System.out.println("width of cell in pixel[cellWp]=" + cellWidth);
		System.out.println("height of cell in pixel[cellHp]=" + cellHeight);
		System.out.println("width of plat in cell[platWc]=" + mapCellsWide);
		System.out.println("height of plat in cell[platHc]=" + mapCellsHigh);
		System.out.println("total cells of plat[platCellN]=" + totalCells);
		System.out.println("width of plat in pixel[platWp]=" + mapWidth);
		System.out.println("height of plat in pixel[platHp]=" + mapHeight);
		System.out.println("plat origin x in plat pixel[originXp]=" + originX);
		System.out.println("plat origin y in plat pixel[originYp]=" + originY);
		System.out.println("width of element in cell[elemWc]=" + elemCellsWide);
		System.out.println("height of element in cell[elemHc]=" + elemCellsHigh);
		System.out.println("total cells of element[elemCellN]=" + elemCellCount);

		// set all this terrain's cells, read row by row
		cells = new short[mapCellsWide][mapCellsHigh];
		for (int c, r = 0; r < mapCellsHigh; r++) {

			for (c = 0; c < mapCellsWide; c++) {
				// Each cell index must lie in [0, elemCellCount) so paint can turn it into an
				// element column and row.
				if ((cells[c][r] = is.readShort()) < 0
						|| cells[c][r] >= elemCellCount) {
					throw new RuntimeException("invalid element cell index");
				}

			}
		}

		// read all areas
		areaCount = is.readShort();
		System.out.println("area number[areaN]=" + areaCount);
		if (areaCount < 0)
			throw new RuntimeException("invalid areaN");
		// With zero areas the area arrays stay null, so isPointInArea must not be called.
		if (areaCount > 0) {
			this.areaXs = new short[areaCount][];
			this.areaYs = new short[areaCount][];
			this.areaMinX = new short[areaCount];
			this.areaMinY = new short[areaCount];
			this.areaMaxX = new short[areaCount];
			this.areaMaxY = new short[areaCount];
		}
		for (int i = 0; i < areaCount; i++) {
			short pointN = is.readShort();
			System.out.println("area" + i + ": have " + pointN + " points");
			// An area needs at least three points.
			if (pointN < 3) // at least triangle
				throw new RuntimeException("invalid pointN of area " + i);
			this.areaXs[i] = new short[pointN];
			this.areaYs[i] = new short[pointN];

			// The extremes start reversed so the first point sets them.
			this.areaMinX[i] = this.areaMinY[i] = Short.MAX_VALUE;
			this.areaMaxX[i] = this.areaMaxY[i] = Short.MIN_VALUE;
			short pointX, pointY;
			for (int j = 0; j < pointN; j++) {
				pointX = is.readShort();
				pointY = is.readShort();
				// Area points may lie on the far map edge, unlike the origin, which must be
				// strictly inside.
				if (((pointX | pointY) < 0) || pointX > mapWidth
						|| pointY > mapHeight)
					throw new RuntimeException("invalid pointX/Yp of area "
							+ i);
				this.areaXs[i][j] = pointX;
				this.areaYs[i][j] = pointY;

				this.areaMinX[i] = (short) Math.min(this.areaMinX[i], pointX);
				this.areaMinY[i] = (short) Math.min(this.areaMinY[i], pointY);
				this.areaMaxX[i] = (short) Math.max(this.areaMaxX[i], pointX);
				this.areaMaxY[i] = (short) Math.max(this.areaMaxY[i], pointY);

			}
		}

		is.close();
	}

	/**
	 * This reloads the image after releaseImage; the map keeps the file name for that.
	 */
	public final void ensureImage() throws Exception {
		if (elementImage == null)
			this.elementImage = Image.createImage(elementFilename);
	}

	public final void releaseImage() {
		elementImage = null;
	}

	/**
	 * After unload, cellAt and isPointInArea must not be called; paint only draws the background.
	 */
	public final void unload() {
		this.releaseImage();
		for (int c = 0; c < mapCellsWide; c++) {
			cells[c] = null;
		}
		cells = null;
		for (int i = 0; i < areaCount; i++) {
			areaXs[i] = areaYs[i] = null;
		}
		areaXs = areaYs = null;
		areaMinX = areaMinY = areaMaxX = areaMaxY = null;
		System.gc();
	}

	/**
	 * Gets the index of one of this terrain's cell list.
	 * 
	 * @param c
	 *            cell column
	 * @param r
	 *            cell row
	 * @return cell index
	 */
	public final short cellAt(int c, int r) {
		return cells[c][r];
	}

	// draw
	public final void paint(Graphics g) { paintAt(g, this.viewX, this.viewY); }

	private void paintAt(Graphics g, int ox, int oy) {
		final int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g
				.getClipHeight();
		// Without an image the clip area is filled with background 0.
		if (elementImage == null) {
			Gfx.drawBackground(0, g, clipX, clipY, clipW, clipH);
			return;
		}
		// ex and ey are the exclusive clip edges; a map lying fully outside the clip draws
		// nothing.
		final int ex = clipX + clipW, ey = clipY + clipH;
		// resolve CULL
		if (ox + mapWidth <= clipX || oy + mapHeight <= clipY || ox >= ex
				|| oy >= ey)
			return;

		// Drawing starts at the first column reaching the clip: ox = -40, cell 16 gives c = 2 and
		// x0 = -8.
		int c = ox < clipX ? (clipX - ox) / cellWidth : 0;
		int r = oy < clipY ? (clipY - oy) / cellHeight : 0;
		int x0 = ox + c * cellWidth, y = oy + r * cellHeight, x;
		for (; r < mapCellsHigh && y < ey; r++, y += cellHeight) {
			x = x0;
			for (int col = c; col < mapCellsWide && x < ex; col++, x += cellWidth) {
				// A cell index maps to an element column of index % elemCellsWide and a row of
				// index / elemCellsWide: 14 with 6 columns is column 2, row 2.
				Gfx.drawCell(elementImage, cells[col][r] % elemCellsWide,
						cells[col][r] / elemCellsWide, cellWidth, cellHeight, g,
						x, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	// bounding of map
	public final void setSlideBounds(int camW, int camH, int areaW, int areaH, int r,
			int s, int targetX, int targetY, int minX, int minY, int maxX, int maxY) {
		// areaW and areaH must be at least the camera size.
		if (camW > areaW || camH > areaH)
			throw new IllegalArgumentException("invalid slide bound");
		slideTargetX = targetX;
		slideTargetY = targetY;
		slideMinX = minX;
		slideMinY = minY;
		slideMaxX = maxX;
		slideMaxY = maxY;
	}

	public final boolean scrollTo(int sx, int sy) {
		return updateView(sx, sy, slideTargetX, slideTargetY, slideMinX,
				slideMinY, slideMaxX, slideMaxY);
	}

	private boolean updateView(int x, int y, int targetX, int targetY, int minX, int minY,
			int maxX, int maxY) {
		// The view is target minus position, clamped to [min, max]; if min > max, max wins. Target
		// 0, min -200, max 0 and sx 50 give -50.
		x = Math.min(Math.max(targetX - x, minX), maxX);
		y = Math.min(Math.max(targetY - y, minY), maxY);
		// Returns true only when the view moved.
		if (x == viewX && y == viewY)
			return false;
		viewX = x;
		viewY = y;
		return true;
	}

	public final boolean isPointInArea(int pointX, int pointY, int area) {
		// The inclusive bounding box rejects most points before the edge test.
		if (pointX < this.areaMinX[area] || pointY < this.areaMinY[area]
				|| pointX > this.areaMaxX[area]
				|| pointY > this.areaMaxY[area])
			return false;

		// crossing test: toggle on each edge crossed by a ray to the right
		boolean inside = false;
		// The previous vertex starts as vertex 0 and the loop runs backwards, so the first edge is
		// last to 0 and the polygon is closed.
		short px = this.areaXs[area][0], py = this.areaYs[area][0];
		for (int i = this.areaXs[area].length - 1; i >= 0; i--) {
			short ix = this.areaXs[area][i];
			short iy = this.areaYs[area][i];
			// Horizontal edges never count. The half-open y range makes a vertex shared by two
			// edges count once.
			if (iy < py) {
				// After the box test, coordinate differences stay within 32767, so each product
				// stays below 2^31.
				if (pointY >= iy && pointY < py && (pointX < ix || pointX < px)
						&& (pointX < ix && pointX < px || (pointX - ix) * (py - iy) < (pointY - iy)
								* (px - ix)))
					inside = !inside;
			} else if (iy > py && pointY >= py && pointY < iy && (pointX < ix || pointX < px)
					&& (pointX < ix && pointX < px || (pointX - ix) * (py - iy) > (pointY - iy)
							* (px - ix)))
				inside = !inside;

			px = ix;
			py = iy;
		}
		return inside;
	}

}
