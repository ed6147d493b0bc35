// Stand-in for Firebase's ConfigContainer (the fetch has no remote values, so none is made).
package i.f.d.v.p;

public class k_2 {
}
