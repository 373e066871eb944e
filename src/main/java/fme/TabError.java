package fme;

//######################################################################################################
// A cell in fault: row and col (of the model) of a table.
class TabError
{
	int row;
	int col;
	char type;
	String name;
	String title;
	//----------------------------------------------------------------------------------------------
	TabError(int row, int col, char type, String name, String title)
	{
		this.row = row;
		this.col = col;
		this.type = type;
		this.name = name;
		this.title = title;
	}
	// Name and title from that column, the title without its markup.
	TabError(int row, int col, CBTabela tab)
	{
		// Every tag, together with the spaces around it, becomes one space: "Tempo<br>1" gives
		// "Tempo 1". col indexes the table's cols, not the view.
		this(row, col, 'R', tab.cols[col].name, tab.cols[col].title.replaceAll("\\s*<[^>]*>\\s*", " ").trim());
	}
}
