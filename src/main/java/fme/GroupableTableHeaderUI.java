/*
 * Replaces the painting of a table header with a grid of titled cells, each spanning a run of
 * columns and header rows. setH fixes the number of rows and the total height from the table's
 * font, and add_col records each title with its place. paint measures each title's x and width
 * from the current column widths, so titles follow resized columns. setH is needed before the
 * header gets any height, since altura starts at 0.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

//######################################################################################################
// A header of several text lines, its titles set over groups of columns and painted as a grid.
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	int linhas = 1;
	int altura = 0;
	// col, row, ncols, nrows of each title
	Vector<int[]> posicoes = new Vector<int[]>();
	Vector<String> titulos = new Vector<String>();
	JLabel celula = new JLabel("", SwingConstants.CENTER);
	//----------------------------------------------------------------------------------------------
	void setH(int rows, JTable table)
	{
		linhas = rows;
		// Each row is the font height plus 2. For example, 4 rows of a 16-pixel font give 4 * (16
		// + 2) = 72.
		altura = rows*(table.getFontMetrics(table.getFont()).getHeight()+2);
		// Only the bottom and right borders are drawn, so neighbouring cells share one grey line
		// and form a grid.
		celula.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.GRAY));
	}
	// A title over the view columns col..col+ncols-1, in the header rows row..row+nrows-1.
	void add_col(int col, int row, int ncols, int nrows, String title)
	{
		posicoes.add(new int[] {col, row, ncols, nrows});
		titulos.add(title);
	}
	//----------------------------------------------------------------------------------------------
	public Dimension getPreferredSize(JComponent c)
	{
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), altura);
	}
	public void paint(Graphics g, JComponent c)
	{
		TableColumnModel m = header.getColumnModel();
		for (int t = 0; t < titulos.size(); t++) {
			int[] p = posicoes.get(t);
			int x = 0, w = 0;
			// Widths of the columns before col add into x, and widths of the ncols columns from
			// col add into w. The loop stops at the last column. For widths 50, 80, 60 and a title
			// at col 1 spanning 2: x = 50 and w = 140.
			for (int i = 0; i < p[0]+p[2] && i < m.getColumnCount(); i++) {
				if (i < p[0]) x += m.getColumn(i).getWidth();
				else w += m.getColumn(i).getWidth();
			}
			celula.setText("<html><center>"+titulos.get(t));
			// Header row r maps to y = r * altura / linhas, and the title's height is nrows *
			// altura / linhas. The single shared label is given each text in turn and stamped
			// through rendererPane.
			rendererPane.paintComponent(g, celula, header, x, p[1]*altura/linhas, w, p[3]*altura/linhas, true);
		}
	}
}
