/*
 * On refresh, rebuilds the project table from CBData.TabProj as [id, design], skipping rows whose
 * id is empty.
 */
package fme;

class CProjectos extends CTabela{

	CProjectos(){
		name="ProjsAuxilio";
		cCol=0;
		dCol=1;
	}

	void refresh() {
		data_table.clear();
		for (int i=0;i<CBData.TabProj.dados.size();++i) {
			String n_proj =  CBData.TabProj.getColValue("id",i);
			if (n_proj.length()>0) {
				String d[]=new String[2];
				d[0]=n_proj;
				d[1]=CBData.TabProj.getColValue("design",i);
				data_table.add(d);
			}
		}
	}
}
