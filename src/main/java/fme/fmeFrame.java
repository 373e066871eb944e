/*
 * Builds the main window. Each page is registered under a name and added as a tab, and then the
 * data blocks are created, the record blocks initialised and the totals computed. Open, save and
 * validate go through the menu. Save and validate first call extrair, which copies field contents
 * and pending cell edits into the blocks. Saving writes each block's xmlPrint inside one
 * Candidatura root. Opening empties every block and feeds each element's values back to the block
 * with that tag, with CBData.reading_xml set during the read and totals computed afterwards.
 * Validation lists message groups, and choosing a message switches to the page of its block.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

//######################################################################################################
// The main window: one tab a page, and the menu.
class fmeFrame extends JFrame
{
	//----------------------------------------------------------------------------------------------
	// The pages, each under the name that its data block asks for.
	static class Paginas
	{
		/**
		 * A static map shared by every window. A new fmeFrame puts its pages under the same names,
		 * replacing the earlier ones, so lookups give the pages of the window built last.
		 */
		static HashMap<String, JPanel> paginas = new HashMap<String, JPanel>();
		static JPanel getPage(String name) { return paginas.get(name); }
	}
	//----------------------------------------------------------------------------------------------
	JTabbedPane jTabbedPane = new JTabbedPane();
	JFileChooser escolher = new JFileChooser();
	JList<Object> jList_Validacao = null;
	//----------------------------------------------------------------------------------------------
	fmeFrame()
	{
		super("Candidatura");
		pagina("Identificação do Promotor", "IdPromotor", new Frame_IdPromotor());
		pagina("Plano de Demonstração", "PlanoDemonstracao", new Frame_PlanoDemonstracao());
		pagina("Equipa Técnica", "Parceria", new Frame_Parceria());
		pagina("Investimento - Concepção ou Adaptação", "QInvAgr", new Frame_QInvAgr("Etapa Concepção ou Adaptação"));
		pagina("Investimento - Divulgação ou Demonstração", "QInvAgr2", new Frame_QInvAgr("Etapa Divulgação ou Demonstração"));
		CBData.criar();
		// Only blocks that are CBRegisto get init here; other blocks are left as CBData.criar made
		// them.
		for (XMLDataHandler b : CBData.Blocos) if (b instanceof CBRegisto) ((CBRegisto) b).init();
		CBData.totais();
		setContentPane(jTabbedPane);

		JMenu menu = new JMenu("Candidatura");
		menu.add(item("Abrir", () -> { if (escolher.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) abrir(escolher.getSelectedFile()); }));
		menu.add(item("Gravar", () -> {
			if (escolher.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
			// A write failure is shown as an error message instead of propagating out of the menu
			// action.
			try { gravar(escolher.getSelectedFile()); }
			catch (IOException e) { JOptionPane.showMessageDialog(this, "Não foi possível gravar: "+e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE); }
		}));
		menu.add(item("Validar", () -> validar()));
		menu.add(item("Sair", () -> dispose()));
		JMenuBar barra = new JMenuBar();
		barra.add(menu);
		setJMenuBar(barra);
		setSize(1000, 620);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	//----------------------------------------------------------------------------------------------
	void pagina(String titulo, String name, JPanel p)
	{
		Paginas.paginas.put(name, p);
		jTabbedPane.addTab(titulo, p);
	}
	static JMenuItem item(String texto, Runnable accao)
	{
		JMenuItem i = new JMenuItem(texto);
		i.addActionListener(e -> accao.run());
		return i;
	}
	//----------------------------------------------------------------------------------------------
	// Takes what is on screen: every field, and the cell being edited.
	void extrair()
	{
		for (XMLDataHandler b : CBData.Blocos) {
			if (b instanceof CBRegisto) ((CBRegisto) b).extract();
			// A cell still open in its editor has not reached the model. stopCellEditing commits
			// it, so the save or the validation sees the value.
			if (b instanceof CBTabela && ((CBTabela) b).handler.j.isEditing()) ((CBTabela) b).handler.j.getCellEditor().stopCellEditing();
		}
	}
	//----------------------------------------------------------------------------------------------
	void gravar(File f) throws IOException
	{
		extrair();
		// Each block returns its own elements, escaped through XMLDataHandler.xml. The text is
		// written as UTF-8 to match the declaration.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Candidatura>";
		for (XMLDataHandler b : CBData.Blocos) xml += b.xmlPrint();
		Files.write(f.toPath(), (xml+"</Candidatura>\n").getBytes(StandardCharsets.UTF_8));
	}
	//----------------------------------------------------------------------------------------------
	// Each value goes to the block whose element encloses it; the path of a cell ends in its row.
	// A file that isn't an application leaves the screen as it was.
	void abrir(File f)
	{
		Element raiz = null;
		// Any parse failure, an unreadable file included, leaves raiz null and is reported below
		// just like a wrong root.
		try { raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement(); }
		catch (Exception e) { }
		if (raiz == null || !raiz.getTagName().equals("Candidatura")) {
			JOptionPane.showMessageDialog(this, "O ficheiro não é uma candidatura: "+f.getName(), "Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Blocks are emptied only after the root has been checked, so a rejected file leaves the
		// screen unchanged.
		for (XMLDataHandler b : CBData.Blocos) b.limpar();
		// reading_xml is cleared in the finally block, so an exception from a block cannot leave
		// it set.
		CBData.reading_xml = true;
		try {
			for (Element e : filhos(raiz))
				for (XMLDataHandler b : CBData.Blocos) {
					// An element goes to every block with that tag. An element that matches no
					// block is skipped.
					if (!b.tag.equals(e.getTagName())) continue;
					int row = 0;
					for (Element v : filhos(e)) {
						// Children other than Reg are single values whose path is the block tag.
						// Each Reg is one table row, numbered from 0 in file order; for example,
						// the second Reg under QInvAgr gives the path QInvAgr/Reg/1.
						if (!v.getTagName().equals("Reg")) b.xmlValue(b.tag, v.getTagName(), v.getTextContent());
						else {
							for (Element c : filhos(v)) b.xmlValue(b.tag+"/Reg/"+row, c.getTagName(), c.getTextContent());
							row++;
						}
					}
				}
		}
		finally { CBData.reading_xml = false; }
		// Totals are computed once, after every value has been read.
		CBData.totais();
	}
	//----------------------------------------------------------------------------------------------
	// Lists what every block finds, group by group; choosing a message shows the page of its block.
	void validar()
	{
		extrair();
		Vector<CHValid_Grp> grupos = new Vector<CHValid_Grp>();
		grupos.add(CBData.DadosGerais.validar(null));
		// validar_1 creates the plan group, and validar_2 and validar_3 both take that group as
		// their first argument. Only the value returned by validar_3 is listed.
		CHValid_Grp plano = CBData.ProjInd.validar_1(null, "Plano de Demonstração");
		CBData.ProjInd.validar_2(plano, null);
		grupos.add(CBData.ProjInd.validar_3(plano, null));
		grupos.add(CBData.EquipaTecn.validar(null));
		grupos.add(CBData.QInvAgr.validar(null, "Investimento - Etapa Concepção ou Adaptação"));
		grupos.add(CBData.QInvAgr2.validar(null, "Investimento - Etapa Divulgação ou Demonstração"));
		final DefaultListModel<Object> lista = new DefaultListModel<Object>();
		for (CHValid_Grp g : grupos) {
			// A group heads the list only when it has messages, so an empty group takes no line.
			if (!g.msgs.isEmpty()) lista.addElement(g);
			for (CHValid_Msg m : g.msgs) lista.addElement(m);
		}
		// A plain string stands in the list when no group has messages; the selection listener
		// skips it because it is not a group.
		if (lista.isEmpty()) lista.addElement("A candidatura não tem erros.");
		jList_Validacao = new JList<Object>(lista);
		jList_Validacao.addListSelectionListener(e -> {
			// Walks up from the chosen line to the nearest group at or above it, so choosing a
			// message or its group heading opens the page of that group's block. With no selection
			// the index is -1 and the loop does nothing.
			for (int i = jList_Validacao.getSelectedIndex(); i >= 0; i--)
				if (lista.get(i) instanceof CHValid_Grp) {
					jTabbedPane.setSelectedComponent(Paginas.getPage(((CHValid_Grp) lista.get(i)).bloco.getPagina()));
					break;
				}
		});
		JDialog d = new JDialog(this, "Validar");
		d.add(new JScrollPane(jList_Validacao));
		d.setSize(800, 400);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}
	static Vector<Element> filhos(Element e)
	{
		Vector<Element> v = new Vector<Element>();
		// Keeps only element children, skipping text nodes such as the whitespace between tags.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) v.add((Element) n);
		return v;
	}
	//----------------------------------------------------------------------------------------------
	// The components of the pages, at fixed places.
	static JLabel label(String texto, int x, int y, int w)
	{
		JLabel l = new JLabel(texto);
		// Every component built here is 20 high; the page classes give only x, y and width.
		l.setBounds(x, y, w, 20);
		return l;
	}
	static JTextField campo(int x, int y, int w)
	{
		JTextField f = new JTextField();
		f.setBounds(x, y, w, 20);
		return f;
	}
	static JCheckBox caixa(String texto, int x, int y, int w)
	{
		JCheckBox c = new JCheckBox(texto);
		c.setBounds(x, y, w, 20);
		return c;
	}
	//----------------------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		// The window is built and shown on the Swing event thread.
		SwingUtilities.invokeLater(() -> new fmeFrame().setVisible(true));
	}
}
