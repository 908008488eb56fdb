/*
 * Carries one user's record as thirty-five String fields, each with a plain getter and setter and
 * no side effects. A bean-based JSON mapper matches keys to these property names exactly as
 * spelled.
 */
package com.calraro.qscm.bean;

/**
 * 用户的VIP和各项功能设置, 一项一个开关 ("1" 为开启)
 */
public class SvipBean {

	/**
	 * Every field is a String, switches included. Nothing here parses or compares them, so
	 * checking for "1" is up to callers, and a missing value stays null.
	 */
	private String bikaizuidazuixiaobao;
	private String guanbiguagngao;
	/**
	 * id and userCode are separate fields; neither is derived from the other.
	 */
	private String id;
	private String jiasuqiang;
	private String niuniu;
	private String pailei;
	private String qiangdabao;
	private String shenmi;
	private String shouqizuijia;
	private String svip;
	private String userCode;
	private String vip;
	private String webName;
	private String weishu;
	private String zuidabao;
	private String ws;
	private String ml;
	private String wsNext;
	private String bk;
	private String kzws;
	private String hbml;
	private String bklz;
	private String gjzpb;
	private String yshf;
	private String zdygxy;
	/**
	 * Stored as text without parsing, so its format is whatever the source sends. The same holds
	 * for the other Time fields.
	 */
	private String yshfTime;
	private String tgqdb;
	private String ffhszff;
	private String syts;
	private String comyshf;
	private String comyshfTime;
	private String fhbp;
	private String qiangdabaoTime;
	private String chineseRed;
	private String numberRed;

	public String getBikaizuidazuixiaobao() {
		return bikaizuidazuixiaobao;
	}

	public void setBikaizuidazuixiaobao(String bikaizuidazuixiaobao) {
		this.bikaizuidazuixiaobao = bikaizuidazuixiaobao;
	}

	/**
	 * The mapper's key comes from this accessor pair, so renaming it changes which JSON key fills
	 * the field.
	 */
	public String getGuanbiguagngao() {
		return guanbiguagngao;
	}

	public void setGuanbiguagngao(String guanbiguagngao) {
		this.guanbiguagngao = guanbiguagngao;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJiasuqiang() {
		return jiasuqiang;
	}

	public void setJiasuqiang(String jiasuqiang) {
		this.jiasuqiang = jiasuqiang;
	}

	public String getNiuniu() {
		return niuniu;
	}

	public void setNiuniu(String niuniu) {
		this.niuniu = niuniu;
	}

	public String getPailei() {
		return pailei;
	}

	public void setPailei(String pailei) {
		this.pailei = pailei;
	}

	public String getQiangdabao() {
		return qiangdabao;
	}

	public void setQiangdabao(String qiangdabao) {
		this.qiangdabao = qiangdabao;
	}

	public String getShenmi() {
		return shenmi;
	}

	public void setShenmi(String shenmi) {
		this.shenmi = shenmi;
	}

	public String getShouqizuijia() {
		return shouqizuijia;
	}

	public void setShouqizuijia(String shouqizuijia) {
		this.shouqizuijia = shouqizuijia;
	}

	public String getSvip() {
		return svip;
	}

	public void setSvip(String svip) {
		this.svip = svip;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getWebName() {
		return webName;
	}

	public void setWebName(String webName) {
		this.webName = webName;
	}

	public String getWeishu() {
		return weishu;
	}

	public void setWeishu(String weishu) {
		this.weishu = weishu;
	}

	public String getZuidabao() {
		return zuidabao;
	}

	public void setZuidabao(String zuidabao) {
		this.zuidabao = zuidabao;
	}

	public String getWs() {
		return ws;
	}

	public void setWs(String ws) {
		this.ws = ws;
	}

	public String getMl() {
		return ml;
	}

	public void setMl(String ml) {
		this.ml = ml;
	}

	public String getWsNext() {
		return wsNext;
	}

	public void setWsNext(String wsNext) {
		this.wsNext = wsNext;
	}

	public String getBk() {
		return bk;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public String getKzws() {
		return kzws;
	}

	public void setKzws(String kzws) {
		this.kzws = kzws;
	}

	public String getHbml() {
		return hbml;
	}

	public void setHbml(String hbml) {
		this.hbml = hbml;
	}

	public String getBklz() {
		return bklz;
	}

	public void setBklz(String bklz) {
		this.bklz = bklz;
	}

	public String getGjzpb() {
		return gjzpb;
	}

	public void setGjzpb(String gjzpb) {
		this.gjzpb = gjzpb;
	}

	public String getYshf() {
		return yshf;
	}

	public void setYshf(String yshf) {
		this.yshf = yshf;
	}

	public String getZdygxy() {
		return zdygxy;
	}

	public void setZdygxy(String zdygxy) {
		this.zdygxy = zdygxy;
	}

	public String getYshfTime() {
		return yshfTime;
	}

	public void setYshfTime(String yshfTime) {
		this.yshfTime = yshfTime;
	}

	public String getTgqdb() {
		return tgqdb;
	}

	public void setTgqdb(String tgqdb) {
		this.tgqdb = tgqdb;
	}

	public String getFfhszff() {
		return ffhszff;
	}

	public void setFfhszff(String ffhszff) {
		this.ffhszff = ffhszff;
	}

	public String getSyts() {
		return syts;
	}

	public void setSyts(String syts) {
		this.syts = syts;
	}

	public String getComyshf() {
		return comyshf;
	}

	public void setComyshf(String comyshf) {
		this.comyshf = comyshf;
	}

	public String getComyshfTime() {
		return comyshfTime;
	}

	public void setComyshfTime(String comyshfTime) {
		this.comyshfTime = comyshfTime;
	}

	public String getFhbp() {
		return fhbp;
	}

	public void setFhbp(String fhbp) {
		this.fhbp = fhbp;
	}

	public String getQiangdabaoTime() {
		return qiangdabaoTime;
	}

	public void setQiangdabaoTime(String qiangdabaoTime) {
		this.qiangdabaoTime = qiangdabaoTime;
	}

	public String getChineseRed() {
		return chineseRed;
	}

	public void setChineseRed(String chineseRed) {
		this.chineseRed = chineseRed;
	}

	public String getNumberRed() {
		return numberRed;
	}

	public void setNumberRed(String numberRed) {
		this.numberRed = numberRed;
	}
}
