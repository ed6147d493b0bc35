// Stand-in for Google Mobile Ads' LoadAdError (the error every load reports: ads never fill).
package i.f.b.b.a;

public class m_2 {
}
