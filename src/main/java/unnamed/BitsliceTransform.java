/*
 * Runs one fixed sequence of bitwise AND, OR, XOR and AND-NOT steps over the integer fields of a
 * shared CipherState and writes each result back into those same fields. No step adds, shifts or
 * compares, so bit k of every result depends only on bit k of its operands, and each bit position
 * of the fields is computed as an independent lane of the same boolean network. Some fields take a
 * new value by XOR with their own old value, so what they held on entry still shapes the result.
 * Others are overwritten and act as scratch for later steps. The order is load-bearing: a field
 * read by one step is often reassigned a few steps later, so moving a line changes what its
 * readers see.
 */
package unnamed;

// Evaluates a fixed bitsliced boolean network in place on the fields of the shared state;
// the byte array arguments are not read or written.
final class BitsliceTransform implements BlockCipher {

  /**
   * The constructor stores the caller's reference rather than a copy, so every change made by
   * transform is visible through any other reference to the same CipherState, and nothing here
   * keeps the earlier values to roll back to.
   */
  private final CipherState state;

  /**
   * Accepts null without complaint; with a null state, transform throws NullPointerException on
   * its first field access, before any field has been written.
   */
  BitsliceTransform(CipherState state) {
     this.state = state;
  }

  /**
   * Returns nothing; the outcome is the set of state fields left after the final step. Since
   * neither array is touched, null arrays or arrays of any length make no difference. No lock is
   * taken, so the results assume that nothing else writes this CipherState while the steps run.
   */
  @Override
  public final void transform(byte[] input, byte[] output) {
    // a & ~b keeps the bits set in a and clear in b: with D = 1100 and T = 1010 in binary, bo
    // becomes 0100. The bT update consumes this bo before bo is reused.
    state.bo = (state.D) & (~ state.T);

    state.bT = ((state.bT) ^ (state.bo));

    // bo is restarted as a new temporary; if this moved above the bT update, bT would absorb aZ ^
    // (ab | T) instead of D & ~T.
    state.bo = ((state.ab) | (state.T));

    state.bo = ((state.aZ) ^ (state.bo));

    // aK, bL and az below all derive from T ^ D; aK itself is left alone until it is widened by L
    // much further down.
    state.aK = ((state.T) ^ (state.D));

    state.bL = ((state.aK) ^ (state.ab));

    state.az = (state.aK) & (~ state.ab);

    // bJ holds T & D and feeds bK, cd, bi, ba, ci and bz; it is not reassigned until after the
    // L-driven group has read it again for bK.
    state.bJ = (state.T) & (state.D);

    state.bK = (state.bJ) & (~ state.ab);

    // Together with the step above, this leaves bK = bJ & ab: for bJ = 1 and ab = 1 the masked
    // value is 0 and the XOR gives 1; for ab = 0 the masked value equals bJ and the XOR clears it.
    state.bK = ((state.bJ) ^ (state.bK));

    state.cd = ((state.ab) | (state.bJ));

    state.cd = ((state.aZ) ^ (state.cd));

    // The same ab | bJ value as for cd is taken again into bi, because cd has just been XORed with
    // aZ and no longer holds it.
    state.bi = ((state.ab) | (state.bJ));

    // D & ~(T & D) reduces to D & ~T: with D = 1 and T = 0 it is 1, with both set it is 0.
    state.ba = (state.D) & (~ state.bJ);

    state.ap = ((state.ab) | (state.ba));

    state.ap = ((state.aZ) ^ (state.ap));

    state.ci = (state.bJ) & (~ state.ab);

    state.ci = ((state.T) ^ (state.ci));

    // ci and bz start from the same bJ & ~ab mask but are XORed with T and with D respectively,
    // giving two different values from one term.
    state.bz = (state.bJ) & (~ state.ab);

    state.bz = ((state.D) ^ (state.bz));

    state.aE = (state.aE) & (~ state.I);

    state.aE = ((state.aV) ^ (state.aE));

    state.au = ((state.I) | (state.au));

    state.au = ((state.aW) ^ (state.au));

    // au becomes Y & ~(aW ^ (I | au)), using Y as it stood on entry, and is then XORed with aE.
    state.au = (state.Y) & (~ state.au);

    state.au = ((state.aE) ^ (state.au));

    // h absorbs this value by XOR, so its entry value stays in play; au is free again and is
    // reused at once for A & I.
    state.h = ((state.au) ^ (state.h));

    state.au = (state.A) & (state.I);

    state.au = ((state.c) ^ (state.au));

    // Each of bD, av, aH and z in turn absorbs the previous one by XOR, so the value c ^ (A & I)
    // reaches all four, each mixed with its own entry value.
    state.bD = ((state.au) ^ (state.bD));

    state.av = ((state.bD) ^ (state.av));

    state.aH = ((state.av) ^ (state.aH));

    // The steps below that read z use this updated value; the first of them rebuild aH, av and bD
    // as masks of z and r.
    state.z = ((state.aH) ^ (state.z));

    state.aH = (state.r) & (~ state.z);

    state.av = ((state.z) | (state.r));

    // The same z | r value is stored in av and in bD, because av is kept for a much later XOR
    // while bD is reduced right here.
    state.bD = ((state.z) | (state.r));

    // (z | r) ^ r reduces to z & ~r: with z = 1 and r = 0 the OR is 1 and stays 1; with r = 1 the
    // OR is 1 and the XOR clears it.
    state.bD = ((state.r) ^ (state.bD));

    state.bD = (state.H) & (~ state.bD);

    // bD now holds H & ~(z & ~r) & ~j and is left unchanged until its next XOR much further down.
    state.bD = (state.bD) & (~ state.j);

    state.bc = ((state.z) | (state.bc));

    state.bn = (state.bn) & (~ state.I);

    state.bn = ((state.bZ) ^ (state.bn));

    state.bC = ((state.bn) ^ (state.bC));

    // bn, bZ and bC are combined from their entry values and I, and af takes the result by XOR;
    // the new af drives a long run of masks built with P, H, d and z.
    state.af = ((state.bC) ^ (state.af));

    // bC is reassigned right after its old value went into af, so its later reads all see af & P.
    state.bC = (state.af) & (state.P);

    state.bR = ((state.bC) ^ (state.bR));

    state.bR = ((state.bR) | (state.d));

    // bR ends as af ^ (d | (bC ^ bR)) and waits until it is folded into au much further on.
    state.bR = ((state.af) ^ (state.bR));

    state.bn = (state.H) & (state.bC);

    state.bn = ((state.bC) ^ (state.bn));

    state.aY = ((state.bn) ^ (state.aY));

    state.aY = ((state.z) | (state.aY));

    state.bn = (state.P) & (~ state.bC);

    // The same H & ~bn value goes to bZ and to au, because au is narrowed by d on the next line
    // while bZ is kept for a later XOR with ao.
    state.bZ = (state.H) & (~ state.bn);

    state.au = (state.H) & (~ state.bn);

    state.au = (state.d) & (~ state.au);

    // aE's previous value was consumed by the au chain near the top; this new value is read next
    // by the bZ steps further down.
    state.aE = ((state.bn) ^ (state.H));

    state.aW = (state.P) & (~ state.af);

    state.aW = (state.H) & (state.aW);

    state.aV = (state.d) & (~ state.aW);

    // bp takes af by XOR and serves the aw chain before it is overwritten with H & af, so the aw
    // steps must come first.
    state.bp = ((state.af) ^ (state.bp));

    state.aw = ((state.bp) | (state.d));

    state.aw = ((state.z) | (state.aw));

    state.aw = ((state.bp) ^ (state.aw));

    // aw becomes X | (bp ^ (z | bp | d)) and later absorbs bu before being folded into o.
    state.aw = ((state.X) | (state.aw));

    state.bp = (state.H) & (state.af);

    state.ae = (state.bp) & (~ state.d);

    state.bu = (state.af) & (~ state.P);

    // bY keeps its entry value mixed with af & ~P; bu is then freed and reused for d & bY.
    state.bY = ((state.bu) ^ (state.bY));

    state.bu = (state.d) & (state.bY);

    state.bu = ((state.z) | (state.bu));

    // bI holds af | P and is XORed into ao, aV and later bu, so it has to stay fixed across those
    // steps.
    state.bI = ((state.af) | (state.P));

    state.ao = ((state.bI) ^ (state.ao));

    // au combines ao with the d & ~(H & ~bn) mask from above and is folded into aY before au is
    // reused for d & ~af.
    state.au = ((state.ao) ^ (state.au));

    state.aY = ((state.au) ^ (state.aY));

    state.aV = ((state.bI) ^ (state.aV));

    state.aV = (state.aV) & (~ state.z);

    state.au = (state.d) & (~ state.af);

    // ao's previous value has just gone into au; from here ao holds af ^ P, a term shared by many
    // later masks.
    state.ao = ((state.af) ^ (state.P));

    state.aD = (state.H) & (state.ao);

    state.aD = ((state.bn) ^ (state.aD));

    state.aD = (state.d) & (~ state.aD);

    state.aD = ((state.bp) ^ (state.aD));

    state.aD = (state.aD) & (~ state.z);

    state.aD = ((state.ae) ^ (state.aD));

    // aD alternates masks with d, z and X and XORs with bn, bp, ae and aY, each step reading the
    // previous aD, so the steps cannot be reordered; the end value goes into bb.
    state.aD = ((state.X) | (state.aD));

    state.aD = ((state.aY) ^ (state.aD));

    state.bb = ((state.aD) ^ (state.bb));

    state.bN = ((state.ao) ^ (state.bN));

    // bN ends as bN ^ ao ^ d and is held until the bu chain below consumes it.
    state.bN = ((state.bN) ^ (state.d));

    state.bZ = ((state.ao) ^ (state.bZ));

    state.bZ = (state.bZ) & (~ state.d);

    state.bZ = ((state.aE) ^ (state.bZ));

    // bc absorbs bZ before bZ is restarted from d & ao on the next step; swapping the two would
    // feed bc the wrong bZ.
    state.bc = ((state.bZ) ^ (state.bc));

    state.bZ = (state.d) & (state.ao);

    state.bZ = ((state.aE) ^ (state.bZ));

    state.aV = ((state.bZ) ^ (state.aV));

    state.bZ = (state.H) & (state.ao);

    state.bZ = ((state.bC) ^ (state.bZ));

    state.bZ = ((state.bZ) | (state.d));

    // bZ ends as bY ^ (d | (bC ^ (H & ao))) and is folded into bu.
    state.bZ = ((state.bY) ^ (state.bZ));

    state.bu = ((state.bZ) ^ (state.bu));

    state.bu = (state.bu) & (~ state.X);

    state.bu = ((state.bc) ^ (state.bu));

    // a takes the bu chain by XOR; the later ak, G and ac steps read this updated a.
    state.a = ((state.bu) ^ (state.a));

    state.bu = (state.H) & (~ state.ao);

    state.bu = ((state.bI) ^ (state.bu));

    state.bu = ((state.bu) | (state.d));

    state.bu = ((state.aW) ^ (state.bu));

    state.bu = (state.bu) & (~ state.z);

    // This bu chain mixes bI, aW and bN with masks by H, d and z; its result goes into aw and then
    // into o.
    state.bu = ((state.bN) ^ (state.bu));

    state.aw = ((state.bu) ^ (state.aw));

    state.o = ((state.aw) ^ (state.o));

    state.bO = ((state.ao) ^ (state.bO));

    state.au = ((state.bO) ^ (state.au));

    state.au = ((state.z) | (state.au));

    state.au = ((state.bR) ^ (state.au));

    state.au = ((state.au) | (state.X));

    // au ends as aV ^ (X | (bR ^ (z | (bO ^ au)))) after bO absorbed ao; K then takes it by XOR.
    state.au = ((state.aV) ^ (state.au));

    state.K = ((state.au) ^ (state.K));

    // K's update has to come before every mask below that reads it, starting with g | K.
    state.au = ((state.g) | (state.K));

    state.ah = ((state.bA) | (state.ah));

    state.ah = ((state.s) ^ (state.ah));

    // Once updated, W gates the steps for as, bU, bB, aP, bd, bh and bl, each of which combines W
    // with that field's own old value.
    state.W = ((state.ah) ^ (state.W));

    state.as = (state.as) & (state.W);

    state.as = ((state.bt) ^ (state.as));

    state.bU = (state.W) & (~ state.bU);

    state.bU = ((state.bs) ^ (state.bU));

    // bU becomes (bs ^ (W & ~bU)) & ~aI and is XORed with bh much later, just before p is updated.
    state.bU = (state.bU) & (~ state.aI);

    state.bB = (state.W) & (~ state.bB);

    state.bB = ((state.bX) ^ (state.bB));

    state.aP = (state.W) & (~ state.aP);

    state.aP = ((state.bk) ^ (state.aP));

    state.aP = ((state.aI) | (state.aP));

    state.aP = ((state.as) ^ (state.aP));

    // L changes here and once more much later; reads in between see this value, and reads after
    // the second update see that one.
    state.L = ((state.aP) ^ (state.L));

    // aZ and cb are read here with their entry values; both are reassigned a little further down.
    state.aP = ((state.L) | (state.aZ));

    state.aP = ((state.cb) ^ (state.aP));

    state.aP = (state.h) & (~ state.aP);

    state.bL = ((state.bL) ^ (state.L));

    state.cb = (state.L) & (~ state.bQ);

    // cb now depends on L and on the bJ & ab value left in bK by the first group, and is consumed
    // by the as steps right below before being reused.
    state.cb = ((state.bK) ^ (state.cb));

    state.as = (state.cb) & (state.h);

    state.as = ((state.cb) ^ (state.as));

    // as becomes aj & ~(cb & ~h): with aj = 1, cb = 1 and h = 0 it is 0, and with h = 1 it is 1.
    state.as = (state.aj) & (~ state.as);

    state.bi = ((state.L) | (state.bi));

    state.bi = ((state.az) ^ (state.bi));

    state.bi = (state.h) & (state.bi);

    state.cd = (state.cd) & (~ state.L);

    state.cd = ((state.aL) ^ (state.cd));

    state.cd = (state.h) & (~ state.cd);

    // bo still holds aZ ^ (ab | T) from the top of the method; this is its first use since then.
    state.bo = (state.L) & (~ state.bo);

    state.bo = ((state.bQ) ^ (state.bo));

    state.cd = ((state.bo) ^ (state.cd));

    state.cc = (state.cc) & (~ state.L);

    state.cc = ((state.ab) ^ (state.cc));

    state.aP = ((state.cc) ^ (state.aP));

    state.aP = (state.aj) & (state.aP);

    state.bK = (state.bK) & (~ state.L);

    state.bK = ((state.bJ) ^ (state.bK));

    state.bK = (state.h) & (~ state.bK);

    state.bK = ((state.bL) ^ (state.bK));

    state.aP = ((state.bK) ^ (state.aP));

    // The earlier read of c, in c ^ (A & I), used its entry value; the later reads of c use this
    // value after the XOR with aP.
    state.c = ((state.aP) ^ (state.c));

    state.aP = ((state.bF) | (state.c));

    // aP, bK and cc receive the same bF | c value because each is changed along its own path
    // afterwards.
    state.bK = ((state.bF) | (state.c));

    state.bL = (state.bF) & (~ state.c);

    state.cc = ((state.bF) | (state.c));

    state.bo = ((state.c) | (state.bF));

    // (c | bF) ^ bF is c & ~bF: with c = 1 and bF = 0 the result is 1, and with bF = 1 it is 0.
    state.bo = ((state.bF) ^ (state.bo));

    // aZ's entry value was used for bo, cd, ap and aP above; from here aZ holds bT ^ (L | aZ).
    state.aZ = ((state.L) | (state.aZ));

    state.aZ = ((state.bT) ^ (state.aZ));

    state.ap = ((state.L) | (state.ap));

    state.ap = ((state.bQ) ^ (state.ap));

    state.bi = ((state.ap) ^ (state.bi));

    state.ap = (state.v) & (~ state.L);

    state.bQ = (state.bQ) & (~ state.L);

    // bQ must read ci, still T ^ (bJ & ~ab), before ci is reassigned to L | f on the next step.
    state.bQ = ((state.ci) ^ (state.bQ));

    state.ci = ((state.L) | (state.f));

    state.bT = (state.v) & (state.ci);

    state.aL = (state.v) & (state.ci);

    // (L | f) & ~f leaves L & ~f; the OR form was already copied into bT and aL through the AND
    // with v.
    state.ci = (state.ci) & (~ state.f);

    state.bT = ((state.ci) ^ (state.bT));

    // bT's earlier value was folded into aZ above, so it can be overwritten here with D & ~((L &
    // ~f) ^ (v & (L | f))).
    state.bT = (state.D) & (~ state.bT);

    state.ci = (state.v) & (~ state.L);

    state.cb = (state.v) & (state.L);

    state.bk = (state.f) & (~ state.L);

    state.aL = ((state.bk) ^ (state.aL));

    state.aX = ((state.aL) ^ (state.aX));

    // aX takes (f & ~L) ^ (v & (L | f)) by XOR and is then masked by aG.
    state.aX = (state.aG) & (state.aX);

    state.bk = (state.v) & (state.bk);

    // bk ends as f ^ (v & f & ~L), which equals f & ~(v & ~L); with f = 1, v = 1 and L = 0 it is
    // 0.
    state.bk = ((state.f) ^ (state.bk));

    state.aL = (state.L) & (state.f);

    state.cb = ((state.aL) ^ (state.cb));

    state.cb = (state.D) & (~ state.cb);

    state.cb = ((state.bk) ^ (state.cb));

    state.bX = (state.v) & (state.aL);

    state.bX = (state.D) & (~ state.bX);

    state.bX = ((state.bq) ^ (state.bX));

    state.aX = ((state.bX) ^ (state.aX));

    state.bX = ((state.aX) | (state.br));

    // bX must be taken from aX before aX is narrowed by br; swapping the two steps would change
    // bX.
    state.aX = (state.br) & (state.aX);

    // bq's entry value was used in bX just above, so from here it can hold D & ~(v & ~aL).
    state.bq = (state.v) & (~ state.aL);

    state.bq = (state.D) & (~ state.bq);

    state.bs = (state.v) & (~ state.aL);

    state.bs = ((state.L) ^ (state.bs));

    state.aS = ((state.bs) ^ (state.aS));

    state.aS = (state.aG) & (~ state.aS);

    state.ci = ((state.aL) ^ (state.ci));

    state.bs = (state.D) & (state.ci);

    state.bs = ((state.bk) ^ (state.bs));

    state.bs = (state.aG) & (~ state.bs);

    state.ci = (state.D) & (state.ci);

    // With aL = L & f, f & ~aL reduces to f & ~L: for f = 1 and L = 1 it gives 0, for f = 1 and L
    // = 0 it gives 1.
    state.aL = (state.f) & (~ state.aL);

    state.ap = ((state.aL) ^ (state.ap));

    state.ci = ((state.ap) ^ (state.ci));

    state.ci = (state.aG) & (~ state.ci);

    state.ci = ((state.cb) ^ (state.ci));

    state.aL = (state.v) & (~ state.aL);

    state.aL = ((state.L) ^ (state.aL));

    state.bT = ((state.aL) ^ (state.bT));

    state.aS = ((state.bT) ^ (state.aS));

    // bT reads aS here, before aS is narrowed to br & aS a few steps below; reversing that order
    // would change bT.
    state.bT = ((state.aS) | (state.br));

    state.bT = ((state.ci) ^ (state.bT));

    state.bT = ((state.bT) ^ (state.W));

    // cc still holds bF | c from the c group, so this gives bT & ~(bF | c).
    state.cc = (state.bT) & (~ state.cc);

    state.aS = (state.br) & (state.aS);

    state.aS = ((state.ci) ^ (state.aS));

    state.I = ((state.aS) ^ (state.I));

    state.aS = (state.bo) & (~ state.I);

    state.bq = ((state.aL) ^ (state.bq));

    state.bs = ((state.bq) ^ (state.bs));

    state.aX = ((state.bs) ^ (state.aX));

    state.aa = ((state.aX) ^ (state.aa));

    state.bX = ((state.bs) ^ (state.bX));

    // aa and ak both absorb a value derived from the same bs, aa through aX and ak through bX.
    state.ak = ((state.bX) ^ (state.ak));

    state.bX = (state.ak) & (~ state.a);

    // a ^ (ak & ~a) equals a | ak: with a = 0 and ak = 1 both steps give 1; with a = 1 the mask is
    // 0 and the XOR keeps 1.
    state.bX = ((state.a) ^ (state.bX));

    state.bs = (state.ak) & (state.a);

    state.aK = ((state.L) | (state.aK));

    state.aK = ((state.bz) ^ (state.aK));

    state.aK = (state.h) & (~ state.aK);

    state.aK = ((state.bQ) ^ (state.aK));

    state.as = ((state.aK) ^ (state.as));

    // w absorbs the as chain, which combines the aj mask built earlier with the aK steps that
    // reuse T ^ D from the top.
    state.w = ((state.as) ^ (state.w));

    state.aU = ((state.L) | (state.aU));

    state.aU = ((state.az) ^ (state.aU));

    state.aU = (state.h) & (~ state.aU);

    state.aU = ((state.ba) ^ (state.aU));

    state.aU = (state.aj) & (~ state.aU);

    state.aU = ((state.bi) ^ (state.aU));

    // e absorbs the aU chain; the steps that follow split e and u into separate masks used by
    // later groups.
    state.e = ((state.aU) ^ (state.e));

    state.aU = (state.e) & (state.u);

    // With aU = e & u, u & ~aU reduces to u & ~e: u = 1 and e = 1 gives 0, u = 1 and e = 0 gives
    // 1.
    state.bi = (state.u) & (~ state.aU);

    state.ba = (state.e) & (~ state.u);

    state.az = (state.ba) & (~ state.K);

    state.as = (state.u) & (~ state.e);

    state.aK = (state.K) & (state.as);

    state.bQ = ((state.e) ^ (state.u));

    state.bz = ((state.u) | (state.e));

    // (u | e) & ~u reduces to e & ~u, the same bits as ba.
    state.aX = (state.bz) & (~ state.u);

    state.bJ = ((state.L) | (state.bJ));

    state.bJ = ((state.bj) ^ (state.bJ));

    state.bJ = (state.bJ) & (state.h);

    state.bJ = ((state.aZ) ^ (state.bJ));

    state.bJ = (state.bJ) & (state.aj);

    state.bJ = ((state.cd) ^ (state.bJ));

    // q absorbs bJ after it is rebuilt from L, bj, h, aZ, aj and cd; the G masks further down read
    // the new q.
    state.q = ((state.bJ) ^ (state.q));

    state.bd = (state.W) & (~ state.bd);

    state.bd = ((state.n) ^ (state.bd));

    state.bd = ((state.aI) | (state.bd));

    state.bh = (state.W) & (state.bh);

    state.bh = ((state.bg) ^ (state.bh));

    state.bU = ((state.bh) ^ (state.bU));

    // p is updated here and once more much later; the N, F and aj steps in between use this value.
    state.p = ((state.bU) ^ (state.p));

    state.bU = ((state.p) ^ (state.N));

    state.bh = (state.bU) & (state.F);

    state.bh = ((state.bV) ^ (state.bh));

    state.at = ((state.bh) ^ (state.at));

    state.bh = (state.p) & (~ state.aj);

    // aj | (p & ~aj) equals aj | p: with aj = 0 and p = 1 both give 1.
    state.bV = ((state.aj) | (state.bh));

    state.bV = (state.bV) & (~ state.N);

    state.bg = (state.bh) & (~ state.N);

    // bh ^ (bh & ~N) leaves bh & N, that is p & ~aj & N.
    state.bg = ((state.bh) ^ (state.bg));

    state.bg = (state.bg) & (state.F);

    state.n = ((state.bh) ^ (state.N));

    state.n = (state.F) & (state.n);

    state.bh = ((state.N) | (state.bh));

    state.bJ = ((state.p) ^ (state.aj));

    state.bG = ((state.bJ) ^ (state.bG));

    state.cd = (state.p) & (~ state.N);

    state.aq = ((state.cd) ^ (state.aq));

    state.aq = (state.aq) & (~ state.x);

    state.cd = (state.p) & (~ state.N);

    state.cd = ((state.bJ) ^ (state.cd));

    state.cd = (state.cd) & (state.F);

    state.cd = ((state.bV) ^ (state.cd));

    // cd ends as x | (bV ^ (F & (bJ ^ (p & ~N)))), where bV holds (aj | p) & ~N.
    state.cd = ((state.x) | (state.cd));

    state.bV = ((state.p) | (state.aj));

    state.aZ = (state.F) & (~ state.bV);

    state.aZ = ((state.bU) ^ (state.aZ));

    state.aB = ((state.aZ) ^ (state.aB));

    state.bV = ((state.N) | (state.bV));

    // (N | aj | p) ^ p reduces to (N | aj) & ~p: with p = 1 it is 0, with p = 0 it is N | aj.
    state.bV = ((state.p) ^ (state.bV));

    state.aZ = (state.aj) & (~ state.p);

    // aj & ~(aj & ~p) is aj & p; with aj = 1 and p = 1 the masked term is 0 and bU becomes 1.
    state.bU = (state.aj) & (~ state.aZ);

    state.bU = ((state.N) | (state.bU));

    state.bU = ((state.aZ) ^ (state.bU));

    state.bU = (state.F) & (state.bU);

    state.bU = ((state.bJ) ^ (state.bU));

    state.ce = ((state.bU) ^ (state.ce));

    state.ay = ((state.aZ) ^ (state.ay));

    state.ay = (state.ay) & (~ state.x);

    state.ay = ((state.bg) ^ (state.ay));

    state.ay = (state.h) & (~ state.ay);

    state.ay = ((state.aB) ^ (state.ay));

    // G absorbs ay, built from aZ, x, bg, h and aB; the q and G masks below all need this updated
    // G.
    state.G = ((state.ay) ^ (state.G));

    state.ay = (state.G) & (~ state.q);

    // With ay = G & ~q, G & ~ay equals G & q, the same bits that bU receives two steps on.
    state.aB = (state.G) & (~ state.ay);

    state.bg = ((state.a) | (state.G));

    state.bU = (state.G) & (state.q);

    state.bJ = (state.bU) & (state.a);

    state.bj = ((state.q) | (state.G));

    state.bq = (state.q) & (~ state.G);

    state.aL = ((state.bq) | (state.G));

    state.ci = ((state.q) ^ (state.G));

    state.cb = ((state.a) | (state.ci));

    // aZ still holds aj & ~p here; ORing N into it starts the n chain that ends in Y.
    state.aZ = ((state.N) | (state.aZ));

    state.n = ((state.aZ) ^ (state.n));

    state.bM = ((state.n) ^ (state.bM));

    state.bM = (state.h) & (state.bM);

    state.bM = ((state.ce) ^ (state.bM));

    state.Y = ((state.bM) ^ (state.Y));

    // bM's earlier value already went into Y, so it can now hold p & aj.
    state.bM = ((state.p) & (state.aj));

    state.bh = ((state.bM) ^ (state.bh));

    state.bh = ((state.F) | (state.bh));

    state.bh = ((state.by) ^ (state.bh));

    state.aQ = ((state.bh) ^ (state.aQ));

    state.aQ = (state.aQ) & (state.h);

    state.aQ = ((state.at) ^ (state.aQ));

    // C absorbs aQ, built from bM, bh, F, by, h and at; at is then reset to C | K.
    state.C = ((state.aQ) ^ (state.C));

    state.aQ = ((state.C) | (state.g));

    state.aQ = (state.K) & (~ state.aQ);

    state.at = ((state.C) | (state.K));

    state.bh = ((state.C) | (state.g));

    state.by = (state.g) & (~ state.C);

    // ce and by get the same g & ~C & ~K because each is later XORed with a different value before
    // use.
    state.ce = (state.by) & (~ state.K);

    state.by = (state.by) & (~ state.K);

    state.n = (state.g) & (~ state.C);

    state.bM = (state.bM) & (~ state.N);

    state.aZ = (state.bM) & (state.F);

    state.aZ = ((state.bG) ^ (state.aZ));

    state.aq = ((state.aZ) ^ (state.aq));

    state.aq = (state.h) & (~ state.aq);

    state.bM = (state.F) & (~ state.bM);

    state.bM = ((state.bV) ^ (state.bM));

    state.cd = ((state.bM) ^ (state.cd));

    state.aq = ((state.cd) ^ (state.aq));

    state.ac = ((state.aq) ^ (state.ac));

    // ac absorbs the aq chain, and aq is reset straight away to ac & ~a.
    state.aq = (state.ac) & (~ state.a);

    state.bl = (state.W) & (~ state.bl);

    state.bl = ((state.aR) ^ (state.bl));

    state.bd = ((state.bl) ^ (state.bd));

    // t absorbs the bd chain and is read by the run of masks that follows; it is updated once more
    // much later.
    state.t = ((state.bd) ^ (state.t));

    state.bd = (state.d) & (~ state.t);

    state.bd = ((state.bE) ^ (state.bd));

    state.bd = (state.bd) & (~ state.l);

    state.cg = ((state.t) | (state.cg));

    state.cg = ((state.aN) ^ (state.cg));

    state.cg = ((state.cg) ^ (state.l));

    state.bl = (state.aO) & (~ state.t);

    state.bl = ((state.bm) ^ (state.bl));

    state.aR = ((state.t) | (state.aN));

    state.aR = ((state.d) ^ (state.aR));

    state.be = ((state.aR) ^ (state.be));

    state.aR = (state.J) & (~ state.t);

    state.aR = ((state.aO) ^ (state.aR));

    state.aR = (state.aR) & (state.l);

    state.cd = ((state.t) | (state.J));

    state.cd = ((state.aN) ^ (state.cd));

    state.cd = ((state.l) | (state.cd));

    state.bM = ((state.t) | (state.J));

    // bm is still at its entry value here; it is narrowed to bm & ~t only further down, after bV
    // and aZ have read it.
    state.bV = ((state.bm) ^ (state.t));

    state.bV = (state.l) & (~ state.bV);

    state.bV = ((state.bM) ^ (state.bV));

    // af still has the value from its first update; it is updated again only after these masks are
    // done.
    state.bV = ((state.af) | (state.bV));

    state.bM = (state.d) & (~ state.t);

    state.bM = ((state.l) | (state.bM));

    state.aZ = (state.bE) & (~ state.t);

    state.aZ = ((state.bE) ^ (state.aZ));

    // aZ holds bE & t at this point; bw, bd, aR and cf take it before aZ is reused for l | t.
    state.bw = ((state.aZ) ^ (state.bw));

    state.bw = ((state.af) | (state.bw));

    state.bd = ((state.aZ) ^ (state.bd));

    state.bd = ((state.af) | (state.bd));

    state.aR = ((state.aZ) ^ (state.aR));

    state.aR = (state.aR) & (~ state.af);

    state.aR = ((state.t) ^ (state.aR));

    state.aR = (state.B) & (~ state.aR);

    state.cf = ((state.aZ) ^ (state.cf));

    state.aZ = ((state.l) | (state.t));

    state.bV = ((state.aZ) ^ (state.bV));

    state.bV = (state.B) & (~ state.bV);

    state.aZ = (state.bm) & (~ state.t);

    state.aZ = ((state.J) ^ (state.aZ));

    state.aZ = (state.aZ) & (state.l);

    state.aZ = ((state.J) ^ (state.aZ));

    state.aZ = ((state.af) | (state.aZ));

    state.bG = ((state.t) | (state.aN));

    // bE's entry value was used for bd and aZ above; it is now narrowed to bE & ~t and XORed with
    // aO.
    state.bE = (state.bE) & (~ state.t);

    state.bE = ((state.aO) ^ (state.bE));

    state.ax = ((state.bE) ^ (state.ax));

    state.ax = (state.ax) & (~ state.af);

    state.ax = ((state.cg) ^ (state.ax));

    // cg's earlier value was folded into ax just above, so cg can be restarted from bv & ~t.
    state.cg = (state.bv) & (~ state.t);

    state.cg = ((state.d) ^ (state.cg));

    state.cg = (state.cg) & (state.l);

    state.cg = ((state.bG) ^ (state.cg));

    state.bw = ((state.cg) ^ (state.bw));

    state.bm = (state.bm) & (~ state.t);

    state.bm = ((state.aN) ^ (state.bm));

    // aN is overwritten only after its entry value was read for cg, aR, cd, bG and bm.
    state.aN = (state.l) & (~ state.bm);

    state.aN = ((state.bl) ^ (state.aN));

    state.aZ = ((state.aN) ^ (state.aZ));

    state.bV = ((state.aZ) ^ (state.bV));

    // Q absorbs the bV chain and M absorbs the aR chain a few steps later; both use the l, t, af
    // and B masks built above.
    state.Q = ((state.bV) ^ (state.Q));

    state.bM = ((state.bm) ^ (state.bM));

    state.bd = ((state.bM) ^ (state.bd));

    state.aR = ((state.bd) ^ (state.aR));

    state.M = ((state.aR) ^ (state.M));

    state.ch = ((state.t) | (state.ch));

    state.ch = ((state.bv) ^ (state.ch));

    state.cd = ((state.ch) ^ (state.cd));

    state.cd = (state.cd) & (~ state.af);

    state.cd = ((state.cf) ^ (state.cd));

    state.cd = (state.B) & (~ state.cd);

    state.cd = ((state.bw) ^ (state.cd));

    // y absorbs the cd chain; the long group that follows combines the new y with c, bF, G, bT and
    // a.
    state.y = ((state.cd) ^ (state.y));

    state.cd = ((state.c) | (state.y));

    state.aP = ((state.cd) ^ (state.aP));

    state.cc = ((state.aP) ^ (state.cc));

    state.cc = (state.G) & (~ state.cc);

    state.cd = ((state.bF) | (state.cd));

    state.cd = ((state.bT) | (state.cd));

    state.aL = (state.y) & (state.aL);

    state.aL = ((state.G) ^ (state.aL));

    state.bw = ((state.bF) | (state.y));

    state.cf = (state.y) & (state.bq);

    // bv holds c ^ y and feeds aR, bd, bM, bm, bG and bK before it is reassigned.
    state.bv = ((state.c) ^ (state.y));

    state.aR = ((state.bT) | (state.bv));

    state.bd = (state.bv) & (~ state.bF);

    state.bd = ((state.c) ^ (state.bd));

    state.bM = ((state.bv) ^ (state.bF));

    state.bm = (state.bv) & (~ state.bF);

    state.bV = (state.y) & (state.G);

    state.bV = ((state.a) | (state.bV));

    state.bV = ((state.aL) ^ (state.bV));

    // aL is restarted as c & ~y; its old value, G ^ (y & aL), was consumed by bV above.
    state.aL = ((state.c) & (~ state.y));

    state.aZ = (state.aL) & (~ state.bF);

    state.aZ = (state.aZ) & (~ state.bT);

    state.cd = ((state.aL) ^ (state.cd));

    state.cd = (state.G) & (~ state.cd);

    state.aN = ((state.aL) | (state.y));

    state.bl = ((state.aN) ^ (state.bF));

    state.aZ = ((state.bl) ^ (state.aZ));

    state.aL = (state.aL) & (~ state.bT);

    state.aL = ((state.aP) ^ (state.aL));

    state.aL = (state.G) & (state.aL);

    state.aL = ((state.aZ) ^ (state.aL));

    state.aZ = (state.y) & (state.c);

    state.aP = (state.aZ) & (~ state.bT);

    state.aP = ((state.bd) ^ (state.aP));

    state.aP = (state.G) & (~ state.aP);

    state.bl = (state.aZ) & (~ state.bF);

    state.bl = ((state.aZ) ^ (state.bl));

    state.aR = ((state.bl) ^ (state.aR));

    state.aR = (state.G) & (~ state.aR);

    state.bl = (state.bl) & (~ state.bT);

    state.bl = ((state.bw) ^ (state.bl));

    state.aP = ((state.bl) ^ (state.aP));

    state.aZ = ((state.bT) | (state.aZ));

    state.aZ = ((state.bM) ^ (state.aZ));

    state.cd = ((state.aZ) ^ (state.cd));

    state.aZ = ((state.ci) ^ (state.y));

    state.bM = (state.y) & (~ state.bq);

    state.bM = ((state.bU) ^ (state.bM));

    state.bl = (state.y) & (state.bU);

    state.cb = ((state.bl) ^ (state.cb));

    state.bl = (state.y) & (~ state.bF);

    state.bK = ((state.y) ^ (state.bK));

    state.bw = (state.bT) & (~ state.bK);

    state.bw = ((state.bd) ^ (state.bw));

    state.aR = ((state.bw) ^ (state.aR));

    state.bw = (state.y) & (~ state.ci);

    state.bw = ((state.ci) ^ (state.bw));

    state.bj = (state.y) & (~ state.bj);

    state.bj = ((state.bq) ^ (state.bj));

    state.bd = (state.y) & (~ state.c);

    // With bd = y & ~c, y & ~bd reduces to y & c: y = 1 and c = 1 gives 1, y = 1 and c = 0 gives
    // 0.
    state.cg = (state.y) & (~ state.bd);

    state.bG = ((state.bF) | (state.cg));

    state.bG = ((state.bv) ^ (state.bG));

    state.bG = (state.bG) & (~ state.bT);

    state.bG = ((state.bK) ^ (state.bG));

    state.cc = ((state.bG) ^ (state.cc));

    state.bm = ((state.cg) ^ (state.bm));

    state.bl = ((state.cg) ^ (state.bl));

    state.cg = (state.bd) & (~ state.bF);

    // bd ^ (bd & ~bF) leaves bd & bF; this cg is then masked by G for bG.
    state.cg = ((state.bd) ^ (state.cg));

    state.bG = (state.G) & (~ state.cg);

    state.bK = ((state.bF) | (state.bd));

    // (bF | bd) ^ bd reduces to bF & ~bd: with bF = 1 and bd = 0 it is 1.
    state.bK = ((state.bd) ^ (state.bK));

    state.bK = (state.bT) & (~ state.bK);

    state.bK = ((state.bv) ^ (state.bK));

    state.bG = ((state.bK) ^ (state.bG));

    state.bK = ((state.bT) | (state.bd));

    state.bK = ((state.bl) ^ (state.bK));

    state.bK = (state.G) & (state.bK);

    state.bK = ((state.cg) ^ (state.bK));

    state.bd = ((state.bF) | (state.bd));

    state.bd = ((state.aN) ^ (state.bd));

    state.bd = ((state.bT) | (state.bd));

    state.bd = ((state.bm) ^ (state.bd));

    // The XOR with G finishes bd, which keeps this value until it is read for aR after O is
    // updated.
    state.bd = ((state.bd) ^ (state.G));

    state.bm = (state.y) & (~ state.ay);

    state.bm = ((state.aB) ^ (state.bm));

    state.aN = ((state.a) | (state.bm));

    state.aN = ((state.bj) ^ (state.aN));

    state.bm = ((state.a) | (state.bm));

    // aN takes the same a | bm term before bm's second step, so the aN steps must stay ahead of
    // it.
    state.bm = ((state.ay) ^ (state.bm));

    state.bj = (state.y) & (~ state.G);

    state.bj = ((state.bq) ^ (state.bj));

    state.bj = ((state.a) | (state.bj));

    state.bj = ((state.bM) ^ (state.bj));

    state.aB = (state.y) & (~ state.aB);

    state.aB = ((state.ci) ^ (state.aB));

    state.aB = ((state.a) | (state.aB));

    state.aB = ((state.cf) ^ (state.aB));

    state.cf = (state.y) & (~ state.G);

    state.cf = ((state.G) ^ (state.cf));

    state.ci = (state.cf) & (~ state.a);

    state.ci = ((state.y) ^ (state.ci));

    state.cf = ((state.a) | (state.cf));

    state.ay = (state.y) & (state.ay);

    // ay still holds G & ~q here; G ^ (y & ay) then feeds cf and bM.
    state.ay = ((state.G) ^ (state.ay));

    state.cf = ((state.ay) ^ (state.cf));

    state.bM = ((state.a) | (state.ay));

    state.bM = ((state.aZ) ^ (state.bM));

    state.bq = (state.y) & (~ state.G);

    state.bq = ((state.a) | (state.bq));

    state.bq = ((state.bw) ^ (state.bq));

    state.bU = (state.y) & (state.bU);

    // bU still holds G & q; this chain gives bU = aZ ^ (a & (q ^ (y & G & q))), which bg reads
    // later.
    state.bU = ((state.q) ^ (state.bU));

    state.bU = (state.a) & (state.bU);

    state.bU = ((state.aZ) ^ (state.bU));

    state.aJ = ((state.ch) ^ (state.aJ));

    state.aJ = ((state.af) | (state.aJ));

    state.aJ = ((state.be) ^ (state.aJ));

    state.aJ = (state.aJ) & (state.B);

    state.aJ = ((state.ax) ^ (state.aJ));

    // S absorbs aJ, and the masks that follow mix S, g, C and K.
    state.S = ((state.aJ) ^ (state.S));

    state.aJ = (state.S) & (~ state.g);

    state.ax = (state.g) & (~ state.S);

    state.be = (state.ax) & (~ state.C);

    // ax ^ (ax & ~C) leaves ax & C, with ax = g & ~S; be is then masked by ~K.
    state.be = ((state.ax) ^ (state.be));

    state.be = (state.be) & (~ state.K);

    state.ax = (state.ax) & (~ state.C);

    state.ax = ((state.aJ) ^ (state.ax));

    state.ch = (state.ax) & (~ state.K);

    // ch and ax take the same value; ch is later XORed with aJ while ax absorbs bh.
    state.ax = (state.ax) & (~ state.K);

    state.aZ = ((state.S) ^ (state.g));

    state.bw = (state.aZ) & (~ state.C);

    state.cg = (state.S) & (state.g);

    // With cg = S & g, g & ~cg reduces to g & ~S.
    state.bl = (state.g) & (~ state.cg);

    state.at = ((state.bl) ^ (state.at));

    state.bv = ((state.C) | (state.bl));

    state.bv = ((state.aJ) ^ (state.bv));

    state.bv = ((state.bv) ^ (state.K));

    state.bh = ((state.bl) ^ (state.bh));

    state.bE = (state.bh) & (~ state.K);

    state.ax = ((state.bh) ^ (state.ax));

    state.n = ((state.cg) ^ (state.n));

    state.ce = ((state.n) ^ (state.ce));

    state.aO = (state.cg) & (~ state.C);

    state.aO = (state.aO) & (~ state.K);

    state.aO = ((state.bl) ^ (state.aO));

    state.bl = ((state.C) | (state.cg));

    state.ap = ((state.g) | (state.S));

    state.bk = (state.ap) & (~ state.C);

    state.bt = ((state.C) | (state.ap));

    // (C | ap) ^ ap reduces to C & ~ap, and the next step XORs K into it.
    state.bt = ((state.ap) ^ (state.bt));

    state.bt = ((state.bt) ^ (state.K));

    state.ah = ((state.C) | (state.ap));

    state.ah = ((state.aJ) ^ (state.ah));

    state.au = ((state.ah) ^ (state.au));

    state.ah = (state.ap) & (~ state.C);

    state.ah = ((state.cg) ^ (state.ah));

    state.ah = (state.ah) & (~ state.K);

    state.aJ = (state.ap) & (~ state.g);

    state.ch = ((state.aJ) ^ (state.ch));

    state.bw = ((state.aJ) ^ (state.bw));

    state.by = ((state.bw) ^ (state.by));

    state.bw = (state.K) & (~ state.bw);

    state.bw = ((state.bh) ^ (state.bw));

    state.bh = ((state.C) | (state.aJ));

    state.bh = ((state.cg) ^ (state.bh));

    state.bE = ((state.bh) ^ (state.bE));

    state.bk = ((state.aJ) ^ (state.bk));

    state.bk = ((state.K) | (state.bk));

    state.bk = ((state.n) ^ (state.bk));

    state.ap = ((state.C) | (state.ap));

    state.ap = ((state.aZ) ^ (state.ap));

    state.ah = ((state.ap) ^ (state.ah));

    // aA and ar are read with their entry values, since no earlier step in the method writes them;
    // both are reassigned shortly after.
    state.W = ((state.aA) & (state.W));

    state.W = ((state.ar) ^ (state.W));

    state.aI = ((state.W) | (state.aI));

    state.aI = ((state.bB) ^ (state.aI));

    // b absorbs aI, and the r, z, H and j masks that follow read the new b.
    state.b = ((state.aI) ^ (state.b));

    state.aI = (state.r) & (state.b);

    // With aI = r & b, r & ~aI reduces to r & ~b.
    state.bB = (state.r) & (~ state.aI);

    state.bB = ((state.z) | (state.bB));

    state.bB = (state.H) & (state.bB);

    state.av = ((state.aI) ^ (state.av));

    state.av = (state.H) & (~ state.av);

    state.bD = ((state.av) ^ (state.bD));

    state.bD = ((state.al) | (state.bD));

    state.av = ((state.aI) & (~ state.z));

    // aI ^ (aI & ~z) leaves aI & z; the next two steps split that value by H into aI and av.
    state.av = ((state.aI) ^ (state.av));

    state.aI = (state.H) & (state.av);

    state.av = (state.H) & (~ state.av);

    state.W = ((state.b) ^ (state.r));

    state.ar = ((state.z) | (state.W));

    state.aA = ((state.z) | (state.W));

    // (z | W) ^ W reduces to z & ~W, where W now holds b ^ r.
    state.aA = ((state.W) ^ (state.aA));

    state.aA = (state.H) & (~ state.aA);

    state.ap = (state.W) & (~ state.z);

    state.ap = ((state.W) ^ (state.ap));

    state.aI = ((state.ap) ^ (state.aI));

    state.bB = ((state.ap) ^ (state.bB));

    state.aH = ((state.W) ^ (state.aH));

    state.aA = ((state.aH) ^ (state.aA));

    state.aA = ((state.j) | (state.aA));

    state.aA = ((state.bB) ^ (state.aA));

    state.aA = ((state.al) | (state.aA));

    // bB must read aH before aH is narrowed to aH & ~H on the next step.
    state.bB = (state.H) & (state.aH);

    state.aH = (state.aH) & (~ state.H);

    state.W = ((state.z) | (state.W));

    state.W = ((state.b) ^ (state.W));

    state.ap = (state.b) & (~ state.r);

    state.ap = ((state.ap) ^ (state.z));

    state.aH = ((state.ap) ^ (state.aH));

    state.aZ = ((state.z) | (state.b));

    state.aZ = (state.H) & (~ state.aZ);

    state.aZ = ((state.W) ^ (state.aZ));

    state.aZ = (state.aZ) & (~ state.j);

    state.W = ((state.b) | (state.r));

    state.n = (state.H) & (state.W);

    state.n = ((state.ap) ^ (state.n));

    state.aZ = ((state.n) ^ (state.aZ));

    state.W = (state.W) & (~ state.r);

    state.bB = ((state.W) ^ (state.bB));

    state.bB = ((state.j) | (state.bB));

    state.bB = ((state.aI) ^ (state.bB));

    state.bB = ((state.al) & (state.bB));

    state.an = ((state.b) | (state.an));

    state.an = ((state.aT) ^ (state.an));

    // ai absorbs an and then masks many values prepared in the S, g, C and K group before they
    // reach d, x and f.
    state.ai = ((state.an) ^ (state.ai));

    state.an = ((state.M) | (state.ai));

    state.by = (state.ai) & (~ state.by);

    state.by = ((state.ax) ^ (state.by));

    state.at = (state.ai) & (state.at);

    state.at = ((state.be) ^ (state.at));

    state.at = ((state.at) | (state.aa));

    state.be = (state.ai) & (~ state.w);

    state.ax = ((state.w) | (state.be));

    state.aQ = (state.ai) & (~ state.aQ);

    state.aQ = ((state.bE) ^ (state.aQ));

    state.bl = (state.ai) & (~ state.bl);

    state.bl = ((state.ch) ^ (state.bl));

    state.bl = ((state.aa) | (state.bl));

    state.ch = ((state.w) | (state.ai));

    state.aO = (state.ai) & (state.aO);

    state.aO = ((state.bv) ^ (state.aO));

    state.at = ((state.aO) ^ (state.at));

    // d was read with its entry value throughout the af, bR and t groups; reads of d below see
    // this updated value.
    state.d = ((state.at) ^ (state.d));

    state.ah = (state.ai) & (~ state.ah);

    state.ah = ((state.bw) ^ (state.ah));

    state.bl = ((state.ah) ^ (state.bl));

    state.bl = ((state.bl) ^ (state.r));

    state.ah = (state.ai) & (state.w);

    state.bw = (state.w) & (~ state.ai);

    state.at = (state.M) & (~ state.bw);

    state.aO = (state.w) & (~ state.bw);

    state.au = (state.ai) & (state.au);

    state.au = ((state.bt) ^ (state.au));

    state.au = ((state.aa) | (state.au));

    state.au = ((state.aQ) ^ (state.au));

    state.x = ((state.au) ^ (state.x));

    state.ce = (state.ai) & (state.ce);

    state.ce = ((state.bk) ^ (state.ce));

    state.ce = (state.ce) & (~ state.aa);

    state.ce = ((state.by) ^ (state.ce));

    // The earlier L, f and v group used f's entry value; the B, aG and v groups below use this
    // one.
    state.f = ((state.ce) ^ (state.f));

    state.ce = ((state.ai) ^ (state.w));

    state.bx = ((state.b) | (state.bx));

    state.bx = ((state.aC) ^ (state.bx));

    // k absorbs bx, built from b and aC's entry value; bx and aC are then reused as masks of z, b
    // and H.
    state.k = ((state.bx) ^ (state.k));

    state.bx = ((state.b) & (~ state.z));

    state.bx = ((state.r) ^ (state.bx));

    state.av = ((state.bx) ^ (state.av));

    state.bx = ((state.z) | (state.b));

    // (z | b) ^ b reduces to z & ~b, and aC is derived from it.
    state.bx = ((state.b) ^ (state.bx));

    state.aC = (state.H) & (~ state.bx);

    state.aC = ((state.ar) ^ (state.aC));

    state.aC = ((state.j) | (state.aC));

    state.bH = ((state.b) | (state.bH));

    state.bH = ((state.bW) ^ (state.bH));

    // i absorbs bH and then masks several values prepared in the y and G group before they reach
    // P, B, F and aG.
    state.i = ((state.bH) ^ (state.i));

    state.bV = (state.i) & (state.bV);

    state.bV = ((state.bm) ^ (state.bV));

    state.bV = (state.ak) & (state.bV);

    state.cb = (state.i) & (state.cb);

    state.cb = ((state.aB) ^ (state.cb));

    state.cb = ((state.cb) | (state.ak));

    state.ay = (state.i) & (state.ay);

    state.ay = ((state.bJ) ^ (state.ay));

    state.ay = ((state.ak) | (state.ay));

    state.bq = (state.i) & (state.bq);

    state.bq = ((state.aN) ^ (state.bq));

    state.bq = (state.bq) & (~ state.ak);

    state.cf = (state.i) & (state.cf);

    state.cf = ((state.bj) ^ (state.cf));

    state.ay = ((state.cf) ^ (state.ay));

    state.P = ((state.ay) ^ (state.P));

    state.ci = (state.i) & (~ state.ci);

    state.ci = ((state.bM) ^ (state.ci));

    state.cb = ((state.ci) ^ (state.cb));

    // B changes here, so the f and B masks right after, and the t masks later, see the new B.
    state.B = ((state.cb) ^ (state.B));

    state.cb = (state.f) & (~ state.B);

    state.cb = ((state.f) ^ (state.cb));

    state.bM = ((state.B) | (state.f));

    state.ay = ((state.f) ^ (state.B));

    state.cf = (state.f) & (~ state.B);

    state.bV = ((state.ci) ^ (state.bV));

    state.F = ((state.bV) ^ (state.F));

    state.bg = (state.i) & (state.bg);

    state.bg = ((state.bU) ^ (state.bg));

    state.bq = ((state.bg) ^ (state.bq));

    state.aG = ((state.bq) ^ (state.aG));

    state.bq = ((state.f) | (state.aG));

    state.bg = (state.f) & (~ state.aG);

    state.am = (state.am) & (~ state.b);

    state.am = ((state.bP) ^ (state.am));

    // ag absorbs bP ^ (am & ~b), using the entry values of am and bP; ag then pairs with I, Q, Y
    // and A in the masks below.
    state.ag = ((state.am) ^ (state.ag));

    state.am = (state.Q) & (state.ag);

    // bP's entry value went into am above, so it can be reused as I ^ ag.
    state.bP = ((state.I) ^ (state.ag));

    state.bU = (state.Q) & (state.bP);

    state.bV = (state.I) & (~ state.ag);

    state.ci = ((state.ag) | (state.bV));

    state.bj = ((state.I) | (state.ag));

    state.aN = (state.ag) & (~ state.I);

    // With aN = ag & ~I, ag & ~aN reduces to ag & I: ag = 1 and I = 1 gives 1, ag = 1 and I = 0
    // gives 0.
    state.bJ = (state.ag) & (~ state.aN);

    state.aB = (state.Y) & (~ state.aN);

    state.bm = ((state.b) & (~ state.z));

    state.bH = (state.bm) & (~ state.H);

    state.bH = ((state.j) | (state.bH));

    state.bH = ((state.aH) ^ (state.bH));

    state.bD = ((state.bH) ^ (state.bD));

    // O absorbs bD and then masks bK, aL, aR and aP; three of those chains go on to update p, L
    // and t.
    state.O = ((state.bD) ^ (state.O));

    state.bK = (state.O) & (~ state.bK);

    state.bK = ((state.bG) ^ (state.bK));

    // p's second update; the x, F and h steps below read this value.
    state.p = ((state.bK) ^ (state.p));

    state.bK = (state.p) & (~ state.x);

    state.bG = ((state.F) | (state.p));

    state.bD = (state.p) & (state.x);

    state.aL = (state.O) & (~ state.aL);

    state.aL = ((state.cc) ^ (state.aL));

    state.aL = ((state.aL) ^ (state.b));

    state.cc = (state.aL) & (state.bl);

    state.aR = (state.O) & (~ state.aR);

    state.aR = ((state.bd) ^ (state.aR));

    // L's second update; the later v and f masks read this value.
    state.L = ((state.aR) ^ (state.L));

    state.aR = (state.L) & (~ state.f);

    state.bd = ((state.f) | (state.L));

    state.aP = (state.O) & (state.aP);

    state.aP = ((state.cd) ^ (state.aP));

    state.t = ((state.aP) ^ (state.t));

    state.aP = (state.t) & (~ state.B);

    state.cd = ((state.B) | (state.t));

    state.bm = (state.H) & (state.bm);

    state.bm = ((state.bx) ^ (state.bm));

    state.bm = ((state.j) | (state.bm));

    state.bm = ((state.av) ^ (state.bm));

    state.bB = ((state.bm) ^ (state.bB));

    // A was read near the top with its entry value; the reads below this point use the value after
    // the XOR with bB.
    state.A = ((state.bB) ^ (state.A));

    state.bB = (state.A) & (~ state.bj);

    state.bB = (state.Q) & (state.bB);

    state.av = (state.A) & (~ state.ag);

    state.av = ((state.Q) | (state.av));

    state.bj = ((state.bj) ^ (state.A));

    state.bB = ((state.bj) ^ (state.bB));

    state.bx = (state.A) & (state.I);

    state.bx = ((state.ag) ^ (state.bx));

    state.bx = (state.Q) & (state.bx);

    state.bH = (state.A) & (~ state.aN);

    state.bH = ((state.bV) ^ (state.bH));

    state.aH = (state.Q) & (state.bH);

    state.aH = ((state.bJ) ^ (state.aH));

    state.bW = (state.A) & (state.ci);

    state.bW = ((state.I) ^ (state.bW));

    state.am = ((state.bW) ^ (state.am));

    state.am = (state.Y) & (state.am);

    state.bW = ((state.bF) | (state.A));

    state.ar = ((state.c) | (state.bW));

    state.bW = ((state.c) | (state.bW));

    state.bW = ((state.A) ^ (state.bW));

    state.by = (state.A) & (~ state.I);

    state.by = ((state.bP) ^ (state.by));

    state.bk = (state.Q) & (state.by);

    state.by = (state.by) & (~ state.Q);

    state.au = (state.A) & (~ state.bJ);

    state.au = ((state.ag) ^ (state.au));

    state.aQ = (state.A) & (state.bF);

    state.bt = (state.aQ) & (~ state.I);

    state.bt = ((state.bo) ^ (state.bt));

    state.bt = (state.bt) & (~ state.bb);

    state.bv = (state.aQ) & (~ state.c);

    state.bE = ((state.aQ) ^ (state.c));

    state.bE = ((state.bE) | (state.I));

    state.bE = ((state.aQ) ^ (state.bE));

    state.bE = ((state.bb) | (state.bE));

    state.aT = (state.A) & (~ state.aN);

    // aN ^ (A & ~aN) equals aN | A, since the two terms never share a set bit.
    state.aT = ((state.aN) ^ (state.aT));

    state.aT = (state.aT) & (~ state.Q);

    state.aT = ((state.bH) ^ (state.aT));

    state.aB = ((state.aT) ^ (state.aB));

    state.aT = ((state.bF) ^ (state.A));

    state.ar = ((state.aT) ^ (state.ar));

    state.bH = (state.I) & (state.ar);

    state.bH = ((state.bb) | (state.bH));

    state.ar = (state.I) & (~ state.ar);

    state.aI = ((state.c) | (state.aT));

    state.W = ((state.aI) | (state.I));

    state.W = ((state.bW) ^ (state.W));

    state.bE = ((state.W) ^ (state.bE));

    state.bE = (state.k) & (state.bE);

    state.aI = (state.aI) & (~ state.I);

    state.W = (state.A) & (~ state.bF);

    state.aS = ((state.W) ^ (state.aS));

    state.aS = (state.aS) & (~ state.bb);

    state.bW = ((state.W) ^ (state.c));

    // With W = A & ~bF, A & ~W reduces to A & bF: A = 1 and bF = 1 gives 1.
    state.W = (state.A) & (~ state.W);

    state.W = ((state.c) | (state.W));

    state.W = ((state.aQ) ^ (state.W));

    state.W = (state.I) & (~ state.W);

    state.W = ((state.aT) ^ (state.W));

    state.n = (state.A) & (state.aN);

    state.n = ((state.aN) ^ (state.n));

    state.n = (state.Q) & (~ state.n);

    state.n = ((state.bj) ^ (state.n));

    state.am = ((state.n) ^ (state.am));

    state.n = (state.A) & (~ state.I);

    state.n = ((state.ag) ^ (state.n));

    state.by = ((state.n) ^ (state.by));

    state.by = (state.Y) & (~ state.by);

    state.bj = (state.Q) & (~ state.n);

    state.bj = ((state.au) ^ (state.bj));

    state.bj = (state.Y) & (state.bj);

    state.au = (state.A) & (~ state.bP);

    state.au = ((state.bP) ^ (state.au));

    state.bU = ((state.au) ^ (state.bU));

    state.bU = (state.Y) & (~ state.bU);

    state.bU = ((state.aH) ^ (state.bU));

    state.bU = ((state.e) | (state.bU));

    state.au = (state.Q) & (~ state.au);

    state.aH = (state.A) & (~ state.bV);

    state.aH = ((state.bP) ^ (state.aH));

    state.aH = ((state.Q) | (state.aH));

    state.aH = ((state.n) ^ (state.aH));

    state.bj = ((state.aH) ^ (state.bj));

    state.bU = ((state.bj) ^ (state.bU));

    // h's second update; bG is masked with it right away, while the h masks above used the first
    // updated value.
    state.h = ((state.bU) ^ (state.h));

    state.bG = (state.h) & (state.bG);

    state.bU = (state.A) & (~ state.I);

    state.bU = ((state.bJ) ^ (state.bU));

    state.bJ = (state.Q) & (~ state.bU);

    state.bJ = ((state.bU) ^ (state.bJ));

    state.bU = (state.A) & (state.ag);

    state.bU = ((state.bP) ^ (state.bU));

    state.bP = (state.Q) & (state.bU);

    state.bP = ((state.I) ^ (state.bP));

    state.bP = (state.Y) & (state.bP);

    state.bP = ((state.bx) ^ (state.bP));

    state.bP = ((state.e) | (state.bP));

    state.av = ((state.bU) ^ (state.av));

    state.by = ((state.av) ^ (state.by));

    state.bP = ((state.by) ^ (state.bP));

    // v absorbs bP; the v, L, f and aG masks below feed bd, av, bg, aR, bP and bq.
    state.v = ((state.bP) ^ (state.v));

    state.bP = (state.L) & (~ state.v);

    // With bP = L & ~v, L & ~bP reduces to L & v.
    state.by = (state.L) & (~ state.bP);

    state.bd = ((state.bP) ^ (state.bd));

    state.bd = (state.bd) & (~ state.aG);

    state.bd = ((state.v) ^ (state.bd));

    state.av = ((state.f) | (state.bP));

    state.av = ((state.L) ^ (state.av));

    state.av = ((state.aG) | (state.av));

    state.bU = ((state.f) | (state.bP));

    state.bx = (state.bP) & (~ state.f);

    state.bj = (state.v) & (~ state.L);

    state.aH = ((state.f) | (state.bj));

    state.n = ((state.f) | (state.bj));

    state.n = ((state.by) ^ (state.n));

    state.by = ((state.L) | (state.bj));

    state.aH = ((state.by) ^ (state.aH));

    state.aH = ((state.aG) | (state.aH));

    state.by = (state.by) & (~ state.f);

    state.by = ((state.v) ^ (state.by));

    state.aH = ((state.by) ^ (state.aH));

    state.bj = (state.bj) & (~ state.f);

    state.bj = ((state.bP) ^ (state.bj));

    state.bg = ((state.bj) ^ (state.bg));

    state.bj = ((state.L) | (state.v));

    state.aR = ((state.bj) ^ (state.aR));

    state.bj = (state.aG) & (~ state.aR);

    state.bj = ((state.v) ^ (state.bj));

    state.av = ((state.aR) ^ (state.av));

    state.aR = ((state.v) ^ (state.f));

    state.bP = ((state.aR) | (state.aG));

    state.bP = ((state.bx) ^ (state.bP));

    state.aR = ((state.aR) | (state.aG));

    state.aR = ((state.n) ^ (state.aR));

    state.n = ((state.v) ^ (state.L));

    state.bU = ((state.n) ^ (state.bU));

    state.bq = ((state.bU) ^ (state.bq));

    state.bU = (state.A) & (state.ci);

    state.au = ((state.bU) ^ (state.au));

    state.au = (state.Y) & (state.au);

    state.au = ((state.bB) ^ (state.au));

    state.au = (state.au) & (~ state.e);

    state.au = ((state.aB) ^ (state.au));

    // af's second update; the P and d masks below read this value.
    state.af = ((state.au) ^ (state.af));

    state.au = (state.af) & (~ state.P);

    state.aB = (state.af) & (~ state.P);

    state.bB = (state.af) & (state.P);

    state.bU = (state.af) & (state.P);

    state.n = (state.af) & (state.d);

    state.bx = ((state.P) ^ (state.af));

    state.bx = (state.d) & (state.bx);

    state.by = (state.af) & (state.P);

    state.ci = (state.A) & (state.ci);

    state.ci = ((state.bV) ^ (state.ci));

    state.bk = ((state.ci) ^ (state.bk));

    state.bk = (state.Y) & (~ state.bk);

    state.bk = ((state.bJ) ^ (state.bk));

    state.bk = (state.bk) & (~ state.e);

    state.bk = ((state.am) ^ (state.bk));

    // V absorbs bk, built from ci, Y, bJ, e and am.
    state.V = ((state.bk) ^ (state.V));

    state.bk = ((state.bF) & (~ state.A));

    // With bk = bF & ~A, bk | A reduces to bF | A.
    state.am = ((state.bk) | (state.A));

    state.bJ = (state.am) & (~ state.c);

    state.bJ = ((state.bF) ^ (state.bJ));

    state.aI = ((state.bJ) ^ (state.aI));

    state.bH = ((state.aI) ^ (state.bH));

    state.bE = ((state.bH) ^ (state.bE));

    // bE is finished by XOR with z and then split against bl into OR and AND-NOT forms.
    state.bE = ((state.bE) ^ (state.z));

    state.bH = ((state.bl) | (state.bE));

    state.aI = (state.bE) & (~ state.bl);

    state.ci = ((state.bl) | (state.bE));

    state.bV = (state.bE) & (~ state.bl);

    state.ar = ((state.bJ) ^ (state.ar));

    state.am = (state.am) & (~ state.c);

    state.am = (state.am) & (~ state.I);

    state.am = ((state.bv) ^ (state.am));

    state.am = (state.k) & (~ state.am);

    state.bL = ((state.bk) ^ (state.bL));

    state.bL = ((state.bL) | (state.I));

    state.bL = ((state.c) ^ (state.bL));

    state.bL = ((state.bb) | (state.bL));

    state.bv = ((state.c) | (state.bk));

    state.bv = ((state.bF) ^ (state.bv));

    state.aN = (state.I) & (state.bv);

    state.aN = ((state.bW) ^ (state.aN));

    state.aN = (state.aN) & (~ state.bb);

    state.aN = ((state.W) ^ (state.aN));

    state.bv = (state.bv) & (~ state.I);

    state.bv = ((state.aT) ^ (state.bv));

    state.bL = ((state.bv) ^ (state.bL));

    state.bv = (state.bk) & (~ state.c);

    // bk ^ (bk & ~c) leaves bk & c, that is bF & ~A & c.
    state.bv = ((state.bk) ^ (state.bv));

    state.bv = (state.I) & (state.bv);

    state.bv = ((state.bo) ^ (state.bv));

    state.bt = ((state.bv) ^ (state.bt));

    state.bt = (state.k) & (~ state.bt);

    state.bt = ((state.aN) ^ (state.bt));

    // N absorbs bt; the N and F masks after it and the two ap steps are the last writes of the
    // method, and bo and W both get N & F.
    state.N = ((state.bt) ^ (state.N));

    state.bt = (state.N) & (~ state.F);

    state.aN = ((state.F) ^ (state.N));

    state.bv = (state.N) & (~ state.F);

    state.bo = (state.N) & (state.F);

    state.W = (state.N) & (state.F);

    state.ap = ((state.c) | (state.bk));

    // ap ends as (bF ^ A) ^ (c | bk); like the other fields written above, it stays in the state
    // when the method returns.
    state.ap = ((state.aT) ^ (state.ap));
  }
}
