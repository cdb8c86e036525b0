/*
 * Mutable holder for one set of ad settings: string identifiers under csj_ and gdt_ prefixes, six
 * double weights, eleven int sizes and two flags. Every field is public and also has a getter and
 * setter, so code may read or write either way with the same effect. The constructor fills all
 * fields at once. After that nothing is validated, copied or synchronized, so callers own every
 * range check and any sharing between threads.
 */
package pro.elrevio.fumiad;

public class FuMiUserBean {
    /**
     * 是否视频
     */
    public boolean hasVideo;
    /**
     * There is no no-argument constructor, so this flag and every other field are set explicitly
     * at construction. Tools that require a no-argument constructor cannot create this class.
     */
    public boolean hasVoice;
    /**
     * The csj_ strings are stored exactly as given, so null or empty values pass through unchanged
     * to whoever reads them.
     */
    public String csj_appId;
    public String csj_appName;

    /**
     * One identifier per placement kind. csj_drawFeed has no gdt_ counterpart, and gdt_kaiPingId
     * carries an Id suffix that its csj_ twin lacks.
     */
    public String csj_shiPin;
    public String csj_kaiPing;
    public String csj_banner;
    public String csj_yuanShengShu;
    public String csj_yuanShengHeng;
    public String csj_chaPing;
    public String csj_jiLi;
    public String csj_drawFeed;
    /**
     * The gdt_ block mirrors the csj_ block without csj_appName, csj_shiPin and csj_drawFeed, so
     * gdt_ has seven string fields against ten for csj_.
     */
    public String gdt_appId;
    public String gdt_kaiPingId;
    public String gdt_banner;
    public String gdt_yuanShengShu;
    public String gdt_yuanShengHeng;
    public String gdt_chaPing;
    public String gdt_jiLi;
    /**
     * 概率
     */
    public double gaiLv_kaiPing;
    /**
     * None of the six doubles is bound-checked: negative, above-one or NaN values are stored as
     * given, so any range rule belongs to the reader.
     */
    public double gaiLv_banner;
    /**
     * Spelled gailv with a lowercase l, unlike its siblings; the getter and setter repeat that
     * spelling, so search for both forms when renaming.
     */
    public double gailv_yuanShengHeng;
    public double gaiLv_yuanShengShu;
    public double gaiLv_chaPing;
    public double gaiLv_jiLi;
    /**
     * 大小
     */
    public int daXiao_kaiPing_tiaoGuo;
    public int daXiao_kaiPing_yinYing;
    public int daXiao_tanChuang_tiaoGuo;
    public int daXiao_tanChuang_yinYing;
    /**
     * Spelled tanChuan, without the trailing g used by the tanChuang fields above; the accessors
     * keep the same spelling.
     */
    public int daXiao_tanChuan_guan_guan;
    public int daXiao_tanChuan_guan_yinYing;

    /**
     * 新增广告尺寸
     */
    public int xin_daXiao_kaiPing_kuan;
    /**
     * These ints extend the earlier size group and accept any value, zero and negatives included.
     * xin_daXiao_tanchaung_kuan and _gao spell tanchaung, while xin_daXiao_tanChuang_x spells
     * tanChuang, and each accessor name follows its field exactly.
     */
    public int xin_daXiao_kaiPing_gao;
    public int xin_daXiao_tanchaung_kuan;
    public int xin_daXiao_tanchaung_gao;
    public int xin_daXiao_tanChuang_x;

    /**
     * Takes all 36 values by position, in field-declaration order, and assigns each to the field
     * of the same name. Many neighbours share a type, such as the seven gdt_ strings or the six
     * doubles, so swapping two arguments still compiles and silently stores a value under the
     * wrong field. Check call sites against this order whenever a field is added or moved.
     */
    public FuMiUserBean(boolean hasVideo, boolean hasVoice, String csj_appId, String csj_appName, String csj_shiPin, String csj_kaiPing, String csj_banner, String csj_yuanShengShu, String csj_yuanShengHeng, String csj_chaPing, String csj_jiLi, String csj_drawFeed, String gdt_appId, String gdt_kaiPingId, String gdt_banner, String gdt_yuanShengShu, String gdt_yuanShengHeng, String gdt_chaPing, String gdt_jiLi, double gaiLv_kaiPing, double gaiLv_banner, double gailv_yuanShengHeng, double gaiLv_yuanShengShu, double gaiLv_chaPing, double gaiLv_jiLi, int daXiao_kaiPing_tiaoGuo, int daXiao_kaiPing_yinYing, int daXiao_tanChuang_tiaoGuo, int daXiao_tanChuang_yinYing, int daXiao_tanChuan_guan_guan, int daXiao_tanChuan_guan_yinYing, int xin_daXiao_kaiPing_kuan, int xin_daXiao_kaiPing_gao, int xin_daXiao_tanchaung_kuan, int xin_daXiao_tanchaung_gao, int xin_daXiao_tanChuang_x) {
        this.hasVideo = hasVideo;
        this.hasVoice = hasVoice;
        this.csj_appId = csj_appId;
        this.csj_appName = csj_appName;
        this.csj_shiPin = csj_shiPin;
        this.csj_kaiPing = csj_kaiPing;
        this.csj_banner = csj_banner;
        this.csj_yuanShengShu = csj_yuanShengShu;
        this.csj_yuanShengHeng = csj_yuanShengHeng;
        this.csj_chaPing = csj_chaPing;
        this.csj_jiLi = csj_jiLi;
        this.csj_drawFeed = csj_drawFeed;
        this.gdt_appId = gdt_appId;
        this.gdt_kaiPingId = gdt_kaiPingId;
        this.gdt_banner = gdt_banner;
        this.gdt_yuanShengShu = gdt_yuanShengShu;
        this.gdt_yuanShengHeng = gdt_yuanShengHeng;
        this.gdt_chaPing = gdt_chaPing;
        this.gdt_jiLi = gdt_jiLi;
        this.gaiLv_kaiPing = gaiLv_kaiPing;
        this.gaiLv_banner = gaiLv_banner;
        this.gailv_yuanShengHeng = gailv_yuanShengHeng;
        this.gaiLv_yuanShengShu = gaiLv_yuanShengShu;
        this.gaiLv_chaPing = gaiLv_chaPing;
        this.gaiLv_jiLi = gaiLv_jiLi;
        this.daXiao_kaiPing_tiaoGuo = daXiao_kaiPing_tiaoGuo;
        this.daXiao_kaiPing_yinYing = daXiao_kaiPing_yinYing;
        this.daXiao_tanChuang_tiaoGuo = daXiao_tanChuang_tiaoGuo;
        this.daXiao_tanChuang_yinYing = daXiao_tanChuang_yinYing;
        this.daXiao_tanChuan_guan_guan = daXiao_tanChuan_guan_guan;
        this.daXiao_tanChuan_guan_yinYing = daXiao_tanChuan_guan_yinYing;
        this.xin_daXiao_kaiPing_kuan = xin_daXiao_kaiPing_kuan;
        this.xin_daXiao_kaiPing_gao = xin_daXiao_kaiPing_gao;
        this.xin_daXiao_tanchaung_kuan = xin_daXiao_tanchaung_kuan;
        this.xin_daXiao_tanchaung_gao = xin_daXiao_tanchaung_gao;
        // Last of the 36 assignments. A new field needs a parameter and an assignment here as well
        // as an accessor pair, because there is no builder and no defaulting.
        this.xin_daXiao_tanChuang_x = xin_daXiao_tanChuang_x;
    }

    /**
     * Boolean accessors use the is prefix, so JavaBeans introspection reports properties named
     * hasVideo and hasVoice.
     */
    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isHasVoice() {
        return hasVoice;
    }

    /**
     * Getters return the field directly with no defaulting, so a null stored earlier comes back as
     * null.
     */
    public String getCsj_appId() {
        return csj_appId;
    }

    public String getCsj_appName() {
        return csj_appName;
    }

    public String getCsj_shiPin() {
        return csj_shiPin;
    }

    public String getCsj_kaiPing() {
        return csj_kaiPing;
    }

    public String getCsj_banner() {
        return csj_banner;
    }

    public String getCsj_yuanShengShu() {
        return csj_yuanShengShu;
    }

    public String getCsj_yuanShengHeng() {
        return csj_yuanShengHeng;
    }

    public String getCsj_chaPing() {
        return csj_chaPing;
    }

    public String getCsj_jiLi() {
        return csj_jiLi;
    }

    public String getGdt_appId() {
        return gdt_appId;
    }

    public String getGdt_kaiPingId() {
        return gdt_kaiPingId;
    }

    public String getGdt_banner() {
        return gdt_banner;
    }

    public String getGdt_yuanShengShu() {
        return gdt_yuanShengShu;
    }

    public String getGdt_yuanShengHeng() {
        return gdt_yuanShengHeng;
    }

    public String getGdt_chaPing() {
        return gdt_chaPing;
    }

    public String getGdt_jiLi() {
        return gdt_jiLi;
    }

    /**
     * Double getters return the stored value unchanged, NaN or negatives included.
     */
    public double getGaiLv_kaiPing() {
        return gaiLv_kaiPing;
    }

    public double getGaiLv_banner() {
        return gaiLv_banner;
    }

    /**
     * Named getGailv to match the field's spelling.
     */
    public double getGailv_yuanShengHeng() {
        return gailv_yuanShengHeng;
    }

    public double getGaiLv_yuanShengShu() {
        return gaiLv_yuanShengShu;
    }

    public double getGaiLv_chaPing() {
        return gaiLv_chaPing;
    }

    public double getGaiLv_jiLi() {
        return gaiLv_jiLi;
    }

    public int getDaXiao_kaiPing_tiaoGuo() {
        return daXiao_kaiPing_tiaoGuo;
    }

    public int getDaXiao_kaiPing_yinYing() {
        return daXiao_kaiPing_yinYing;
    }

    public int getDaXiao_tanChuang_tiaoGuo() {
        return daXiao_tanChuang_tiaoGuo;
    }

    public int getDaXiao_tanChuang_yinYing() {
        return daXiao_tanChuang_yinYing;
    }

    /**
     * The accessor keeps the field's tanChuan spelling.
     */
    public int getDaXiao_tanChuan_guan_guan() {
        return daXiao_tanChuan_guan_guan;
    }

    public int getDaXiao_tanChuan_guan_yinYing() {
        return daXiao_tanChuan_guan_yinYing;
    }

    public int getXin_daXiao_kaiPing_kuan() {
        return xin_daXiao_kaiPing_kuan;
    }

    public int getXin_daXiao_kaiPing_gao() {
        return xin_daXiao_kaiPing_gao;
    }

    public int getXin_daXiao_tanchaung_kuan() {
        return xin_daXiao_tanchaung_kuan;
    }

    public int getXin_daXiao_tanchaung_gao() {
        return xin_daXiao_tanchaung_gao;
    }

    public int getXin_daXiao_tanChuang_x() {
        return xin_daXiao_tanChuang_x;
    }

    /**
     * Setters overwrite without validation or change notification; readers see the new value only
     * on their next read.
     */
    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public void setCsj_appId(String csj_appId) {
        this.csj_appId = csj_appId;
    }

    public void setCsj_appName(String csj_appName) {
        this.csj_appName = csj_appName;
    }

    public void setCsj_shiPin(String csj_shiPin) {
        this.csj_shiPin = csj_shiPin;
    }

    public void setCsj_kaiPing(String csj_kaiPing) {
        this.csj_kaiPing = csj_kaiPing;
    }

    public void setCsj_banner(String csj_banner) {
        this.csj_banner = csj_banner;
    }

    public void setCsj_yuanShengShu(String csj_yuanShengShu) {
        this.csj_yuanShengShu = csj_yuanShengShu;
    }

    public void setCsj_yuanShengHeng(String csj_yuanShengHeng) {
        this.csj_yuanShengHeng = csj_yuanShengHeng;
    }

    public void setCsj_chaPing(String csj_chaPing) {
        this.csj_chaPing = csj_chaPing;
    }

    public void setCsj_jiLi(String csj_jiLi) {
        this.csj_jiLi = csj_jiLi;
    }

    public void setGdt_appId(String gdt_appId) {
        this.gdt_appId = gdt_appId;
    }

    public void setGdt_kaiPingId(String gdt_kaiPingId) {
        this.gdt_kaiPingId = gdt_kaiPingId;
    }

    public void setGdt_banner(String gdt_banner) {
        this.gdt_banner = gdt_banner;
    }

    public void setGdt_yuanShengShu(String gdt_yuanShengShu) {
        this.gdt_yuanShengShu = gdt_yuanShengShu;
    }

    public void setGdt_yuanShengHeng(String gdt_yuanShengHeng) {
        this.gdt_yuanShengHeng = gdt_yuanShengHeng;
    }

    public void setGdt_chaPing(String gdt_chaPing) {
        this.gdt_chaPing = gdt_chaPing;
    }

    public void setGdt_jiLi(String gdt_jiLi) {
        this.gdt_jiLi = gdt_jiLi;
    }

    public void setGaiLv_kaiPing(double gaiLv_kaiPing) {
        this.gaiLv_kaiPing = gaiLv_kaiPing;
    }

    public void setGaiLv_banner(double gaiLv_banner) {
        this.gaiLv_banner = gaiLv_banner;
    }

    /**
     * Named setGailv, matching the field and its getter.
     */
    public void setGailv_yuanShengHeng(double gailv_yuanShengHeng) {
        this.gailv_yuanShengHeng = gailv_yuanShengHeng;
    }

    public void setGaiLv_yuanShengShu(double gaiLv_yuanShengShu) {
        this.gaiLv_yuanShengShu = gaiLv_yuanShengShu;
    }

    public void setGaiLv_chaPing(double gaiLv_chaPing) {
        this.gaiLv_chaPing = gaiLv_chaPing;
    }

    public void setGaiLv_jiLi(double gaiLv_jiLi) {
        this.gaiLv_jiLi = gaiLv_jiLi;
    }

    public void setDaXiao_kaiPing_tiaoGuo(int daXiao_kaiPing_tiaoGuo) {
        this.daXiao_kaiPing_tiaoGuo = daXiao_kaiPing_tiaoGuo;
    }

    public void setDaXiao_kaiPing_yinYing(int daXiao_kaiPing_yinYing) {
        this.daXiao_kaiPing_yinYing = daXiao_kaiPing_yinYing;
    }

    public void setDaXiao_tanChuang_tiaoGuo(int daXiao_tanChuang_tiaoGuo) {
        this.daXiao_tanChuang_tiaoGuo = daXiao_tanChuang_tiaoGuo;
    }

    public void setDaXiao_tanChuang_yinYing(int daXiao_tanChuang_yinYing) {
        this.daXiao_tanChuang_yinYing = daXiao_tanChuang_yinYing;
    }

    public void setDaXiao_tanChuan_guan_guan(int daXiao_tanChuan_guan_guan) {
        this.daXiao_tanChuan_guan_guan = daXiao_tanChuan_guan_guan;
    }

    public void setDaXiao_tanChuan_guan_yinYing(int daXiao_tanChuan_guan_yinYing) {
        this.daXiao_tanChuan_guan_yinYing = daXiao_tanChuan_guan_yinYing;
    }

    public void setXin_daXiao_kaiPing_kuan(int xin_daXiao_kaiPing_kuan) {
        this.xin_daXiao_kaiPing_kuan = xin_daXiao_kaiPing_kuan;
    }

    public void setXin_daXiao_kaiPing_gao(int xin_daXiao_kaiPing_gao) {
        this.xin_daXiao_kaiPing_gao = xin_daXiao_kaiPing_gao;
    }

    public void setXin_daXiao_tanchaung_kuan(int xin_daXiao_tanchaung_kuan) {
        this.xin_daXiao_tanchaung_kuan = xin_daXiao_tanchaung_kuan;
    }

    public void setXin_daXiao_tanchaung_gao(int xin_daXiao_tanchaung_gao) {
        this.xin_daXiao_tanchaung_gao = xin_daXiao_tanchaung_gao;
    }

    public void setXin_daXiao_tanChuang_x(int xin_daXiao_tanChuang_x) {
        this.xin_daXiao_tanChuang_x = xin_daXiao_tanChuang_x;
    }

    /**
     * The csj_drawFeed accessors sit here at the end rather than beside the other csj_ accessors,
     * but they behave like the rest.
     */
    public String getCsj_drawFeed() {
        return csj_drawFeed;
    }

    public void setCsj_drawFeed(String csj_drawFeed) {
        this.csj_drawFeed = csj_drawFeed;
    }
}
