package fme;

import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

//######################################################################################################
// The main window: one tab a page, and the menu.
class fmeFrame extends JFrame
{
	//----------------------------------------------------------------------------------------------
	// The pages, each under the name that its data block asks for.
	static class Paginas
	{
		static HashMap<String, JPanel> paginas = new HashMap<String, JPanel>();
		static JPanel getPage(String name) { return paginas.get(name); }
	}
	//----------------------------------------------------------------------------------------------
	JTabbedPane jTabbedPane = new JTabbedPane();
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
		for (XMLDataHandler b : CBData.Blocos) if (b instanceof CBRegisto) ((CBRegisto) b).init();
		setContentPane(jTabbedPane);

		JMenu menu = new JMenu("Candidatura");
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
	// The components of the pages, at fixed places.
	static JLabel label(String texto, int x, int y, int w)
	{
		JLabel l = new JLabel(texto);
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
		SwingUtilities.invokeLater(() -> new fmeFrame().setVisible(true));
	}
}
