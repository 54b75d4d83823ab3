/*
 * Maps a flag code string to a drawable resource ID through one switch over string literals,
 * falling back to R.drawable.aq for any code it does not list. Most keys are lowercase two-letter
 * country codes, but a few are longer, such as "tw1", "cis" and "master". Matching is exact and
 * case-sensitive, so "US" or " us" fall through to the fallback. A null code throws
 * NullPointerException because Java's string switch calls hashCode on its argument. The result is
 * only an int resource ID; loading the image is left to the caller.
 */
package com.ixvolio.commonlibrary.utils;

import com.ixvolio.commonlibrary.R;

/**
 * 国旗代码转国旗
 */
public class MyFlagUtils {

    /**
     * For any non-null code it does not list, the caller gets the fallback ID rather than an
     * exception, so an unsupported code quietly shows the fallback image; for example
     * getFlag("xx") returns R.drawable.aq.
     */
    public static int getFlag(String code)
    {
        // Starts from the same fallback the default branch assigns, so res is set on every path
        // before the return.
        int res = R.drawable.aq;

        // Each case label must be unique because duplicate labels do not compile; adding a code
        // that is already listed fails the build rather than overriding the earlier entry.
        switch (code){
            // Example: getFlag("us") matches here and returns R.drawable.us; the break ends the
            // switch, so no later case can overwrite res.
            case "us":
                // Every R.drawable field named in this switch must exist among the module's
                // drawable resources or the class will not compile, so removing an image also
                // means removing its case.
                res = R.drawable.us;
                break;
            // Both "gb" here and "uk" further down are accepted keys, each mapped to its own
            // drawable resource.
            case "gb":
                res = R.drawable.gb;
                break;
            case "ch":
                res = R.drawable.ch;
                break;
            case "ru":
                res = R.drawable.ru;
                break;
            case "au":
                res = R.drawable.au;
                break;
            case "ca":
                res = R.drawable.ca;
                break;
            case "de":
                res = R.drawable.de;
                break;
            case "fr":
                res = R.drawable.fr;
                break;
            case "dk":
                res = R.drawable.dk;
                break;
            case "nl":
                res = R.drawable.nl;
                break;
            case "pl":
                res = R.drawable.pl;
                break;
            case "be":
                res = R.drawable.be;
                break;
            case "ua":
                res = R.drawable.ua;
                break;
            case "pt":
                res = R.drawable.pt;
                break;
            case "es":
                res = R.drawable.es;
                break;
            case "it":
                res = R.drawable.it;
                break;
            case "lv":
                res = R.drawable.lv;
                break;
            case "bg":
                res = R.drawable.bg;
                break;
            case "lt":
                res = R.drawable.lt;
                break;
            case "ro":
                res = R.drawable.ro;
                break;
            case "ie":
                res = R.drawable.ie;
                break;
            case "fi":
                res = R.drawable.fi;
                break;
            case "se":
                res = R.drawable.se;
                break;
            case "cn":
                res = R.drawable.cn;
                break;
            case "hk":
                res = R.drawable.hk;
                break;
            case "tr":
                res = R.drawable.tr;
                break;
            case "ae":
                res = R.drawable.ae;
                break;
            case "jp":
                res = R.drawable.jp;
                break;
            case "kr":
                res = R.drawable.kr;
                break;
            case "sg":
                res = R.drawable.sg;
                break;
            case "za":
                res = R.drawable.za;
                break;
            case "sk":
                res = R.drawable.sk;
                break;
            case "cz":
                res = R.drawable.cz;
                break;
            case "br":
                res = R.drawable.br;
                break;
            // "no" is an ordinary string key like the rest; the switch compares characters only,
            // so any word-like code works as long as it is spelled exactly.
            case "no":
                res = R.drawable.no;
                break;
            case "rs":
                res = R.drawable.rs;
                break;
            case "ar":
                res = R.drawable.ar;
                break;
            // "tw" here and "tw1" and "tw2" further down are three separate keys with three
            // separate drawables; a caller must pass the exact variant string to get the matching
            // image.
            case "tw":
                res = R.drawable.tw;
                break;
            case "il":
                res = R.drawable.il;
                break;
            // The drawable field is named id; it lives in R.drawable, so it does not clash with
            // entries in R.id.
            case "id":
                res = R.drawable.id;
                break;
            case "by":
                res = R.drawable.by;
                break;
            case "hu":
                res = R.drawable.hu;
                break;
            case "ba":
                res = R.drawable.ba;
                break;
            case "cl":
                res = R.drawable.cl;
                break;
            case "mx":
                res = R.drawable.mx;
                break;
            case "nz":
                res = R.drawable.nz;
                break;
            case "ph":
                res = R.drawable.ph;
                break;
            case "co":
                res = R.drawable.co;
                break;
            case "gr":
                res = R.drawable.gr;
                break;
            case "my":
                res = R.drawable.my;
                break;
            // The resource is named in1, not in. This is one of two keys, the other being "do",
            // whose drawable name differs from the key, so copying a case when adding an image
            // needs care here.
            case "in":
                res = R.drawable.in1;
                break;
            case "pk":
                res = R.drawable.pk;
                break;
            case "vn":
                res = R.drawable.vn;
                break;
            case "kz":
                res = R.drawable.kz;
                break;
            case "az":
                res = R.drawable.az;
                break;
            case "ir":
                res = R.drawable.ir;
                break;
            case "nu":
                res = R.drawable.nu;
                break;
            // This key sits apart from "gb" and resolves only to R.drawable.uk.
            case "uk":
                res = R.drawable.uk;
                break;
            case "eu":
                res = R.drawable.eu;
                break;
            case "tw1":
                res = R.drawable.tw1;
                break;
            case "tw2":
                res = R.drawable.tw2;
                break;
            case "dz":
                res = R.drawable.dz;
                break;
            case "bz":
                res = R.drawable.bz;
                break;
            case "io":
                res = R.drawable.io;
                break;
            case "kh":
                res = R.drawable.kh;
                break;
            case "cm":
                res = R.drawable.cm;
                break;
            case "cb":
                res = R.drawable.cb;
                break;
            case "cv":
                res = R.drawable.cv;
                break;
            case "ky":
                res = R.drawable.ky;
                break;
            case "cf":
                res = R.drawable.cf;
                break;
            case "td":
                res = R.drawable.td;
                break;
            case "cx":
                res = R.drawable.cx;
                break;
            case "cc":
                res = R.drawable.cc;
                break;
            case "km":
                res = R.drawable.km;
                break;
            case "cg":
                res = R.drawable.cg;
                break;
            case "cd":
                res = R.drawable.cd;
                break;
            case "ck":
                res = R.drawable.ck;
                break;
            case "cr":
                res = R.drawable.cr;
                break;
            case "hr":
                res = R.drawable.hr;
                break;
            case "cu":
                res = R.drawable.cu;
                break;
            case "cy":
                res = R.drawable.cy;
                break;
            case "ci":
                res = R.drawable.ci;
                break;
            case "dj":
                res = R.drawable.dj;
                break;
            case "dm":
                res = R.drawable.dm;
                break;
            // The drawable is do1 because do is a reserved word in Java and cannot name a
            // generated R field; the key stays "do", so callers still pass the plain code.
            case "do":
                res = R.drawable.do1;
                break;
            case "tm":
                res = R.drawable.tm;
                break;
            case "ec":
                res = R.drawable.ec;
                break;
            case "eg":
                res = R.drawable.eg;
                break;
            case "sv":
                res = R.drawable.sv;
                break;
            case "gq":
                res = R.drawable.gq;
                break;
            case "er":
                res = R.drawable.er;
                break;
            case "ee":
                res = R.drawable.ee;
                break;
            case "et":
                res = R.drawable.et;
                break;
            case "fk":
                res = R.drawable.fk;
                break;
            case "fo":
                res = R.drawable.fo;
                break;
            case "fj":
                res = R.drawable.fj;
                break;
            case "gf":
                res = R.drawable.gf;
                break;
            case "pf":
                res = R.drawable.pf;
                break;
            case "tf":
                res = R.drawable.tf;
                break;
            case "ga":
                res = R.drawable.ga;
                break;
            case "gm":
                res = R.drawable.gm;
                break;
            case "ge":
                res = R.drawable.ge;
                break;
            case "gh":
                res = R.drawable.gh;
                break;
            case "gi":
                res = R.drawable.gi;
                break;
            case "gd":
                res = R.drawable.gd;
                break;
            case "gl":
                res = R.drawable.gl;
                break;
            case "gp":
                res = R.drawable.gp;
                break;
            case "gu":
                res = R.drawable.gu;
                break;
            case "gt":
                res = R.drawable.gt;
                break;
            case "gn":
                res = R.drawable.gn;
                break;
            case "gw":
                res = R.drawable.gw;
                break;
            case "gy":
                res = R.drawable.gy;
                break;
            case "ht":
                res = R.drawable.ht;
                break;
            case "hm":
                res = R.drawable.hm;
                break;
            case "hn":
                res = R.drawable.hn;
                break;
            case "is":
                res = R.drawable.is;
                break;
            case "iq":
                res = R.drawable.iq;
                break;
            case "jm":
                res = R.drawable.jm;
                break;
            case "jo":
                res = R.drawable.jo;
                break;
            case "kp":
                res = R.drawable.kp;
                break;
            case "kw":
                res = R.drawable.kw;
                break;
            case "kg":
                res = R.drawable.kg;
                break;
            case "la":
                res = R.drawable.la;
                break;
            case "lb":
                res = R.drawable.lb;
                break;
            case "ls":
                res = R.drawable.ls;
                break;
            case "lr":
                res = R.drawable.lr;
                break;
            case "ly":
                res = R.drawable.ly;
                break;
            case "li":
                res = R.drawable.li;
                break;
            case "lu":
                res = R.drawable.lu;
                break;
            case "mo":
                res = R.drawable.mo;
                break;
            case "mk":
                res = R.drawable.mk;
                break;
            case "mg":
                res = R.drawable.mg;
                break;
            case "mw":
                res = R.drawable.mw;
                break;
            case "mv":
                res = R.drawable.mv;
                break;
            case "ml":
                res = R.drawable.ml;
                break;
            case "mt":
                res = R.drawable.mt;
                break;
            case "mh":
                res = R.drawable.mh;
                break;
            case "mq":
                res = R.drawable.mq;
                break;
            case "mr":
                res = R.drawable.mr;
                break;
            case "mu":
                res = R.drawable.mu;
                break;
            case "yt":
                res = R.drawable.yt;
                break;
            case "fm":
                res = R.drawable.fm;
                break;
            case "md":
                res = R.drawable.md;
                break;
            case "mc":
                res = R.drawable.mc;
                break;
            case "mn":
                res = R.drawable.mn;
                break;
            case "ms":
                res = R.drawable.ms;
                break;
            case "ma":
                res = R.drawable.ma;
                break;
            case "mz":
                res = R.drawable.mz;
                break;
            case "na":
                res = R.drawable.na;
                break;
            case "nr":
                res = R.drawable.nr;
                break;
            case "np":
                res = R.drawable.np;
                break;
            case "nc":
                res = R.drawable.nc;
                break;
            case "ni":
                res = R.drawable.ni;
                break;
            case "ne":
                res = R.drawable.ne;
                break;
            case "ng":
                res = R.drawable.ng;
                break;
            case "nf":
                res = R.drawable.nf;
                break;
            case "kn":
                res = R.drawable.kn;
                break;
            case "mp":
                res = R.drawable.mp;
                break;
            case "om":
                res = R.drawable.om;
                break;
            case "pw":
                res = R.drawable.pw;
                break;
            case "pa":
                res = R.drawable.pa;
                break;
            case "pg":
                res = R.drawable.pg;
                break;
            case "py":
                res = R.drawable.py;
                break;
            case "pe":
                res = R.drawable.pe;
                break;
            case "pr":
                res = R.drawable.pr;
                break;
            case "qa":
                res = R.drawable.qa;
                break;
            case "re":
                res = R.drawable.re;
                break;
            case "rw":
                res = R.drawable.rw;
                break;
            case "sh":
                res = R.drawable.sh;
                break;
            case "lc":
                res = R.drawable.lc;
                break;
            case "pm":
                res = R.drawable.pm;
                break;
            case "ws":
                res = R.drawable.ws;
                break;
            case "sm":
                res = R.drawable.sm;
                break;
            case "st":
                res = R.drawable.st;
                break;
            case "sa":
                res = R.drawable.sa;
                break;
            case "sn":
                res = R.drawable.sn;
                break;
            case "sc":
                res = R.drawable.sc;
                break;
            case "sl":
                res = R.drawable.sl;
                break;
            case "sb":
                res = R.drawable.sb;
                break;
            case "so":
                res = R.drawable.so;
                break;
            case "gs":
                res = R.drawable.gs;
                break;
            case "lk":
                res = R.drawable.lk;
                break;
            case "sd":
                res = R.drawable.sd;
                break;
            case "sr":
                res = R.drawable.sr;
                break;
            case "sj":
                res = R.drawable.sj;
                break;
            case "sz":
                res = R.drawable.sz;
                break;
            case "sy":
                res = R.drawable.sy;
                break;
            case "si":
                res = R.drawable.si;
                break;
            case "tj":
                res = R.drawable.tj;
                break;
            case "tg":
                res = R.drawable.tg;
                break;
            case "tk":
                res = R.drawable.tk;
                break;
            case "to":
                res = R.drawable.to;
                break;
            case "tt":
                res = R.drawable.tt;
                break;
            case "tn":
                res = R.drawable.tn;
                break;
            case "tv":
                res = R.drawable.tv;
                break;
            case "va":
                res = R.drawable.va;
                break;
            case "ug":
                res = R.drawable.ug;
                break;
            case "uz":
                res = R.drawable.uz;
                break;
            case "vu":
                res = R.drawable.vu;
                break;
            case "ve":
                res = R.drawable.ve;
                break;
            case "vg":
                res = R.drawable.vg;
                break;
            case "wf":
                res = R.drawable.wf;
                break;
            case "ye":
                res = R.drawable.ye;
                break;
            case "zm":
                res = R.drawable.zm;
                break;
            case "zw":
                res = R.drawable.zw;
                break;

            // The cases from here down are not in the order of the run above; label order has no
            // effect on the result, since at most one label can match a given code.
            case "th":
                res = R.drawable.th;
                break;

            // "cis" here and "master" below are longer than two letters; like every key, they must
            // be passed exactly as written.
            case "cis":
                res = R.drawable.cis;
                break;
            case "cs":
                res = R.drawable.cs;
                break;
            case "ke":
                res = R.drawable.ke;
                break;
            case "ki":
                res = R.drawable.ki;
                break;
            case "master":
                res = R.drawable.master;
                break;
            case "pn":
                res = R.drawable.pn;
                break;
            case "tc":
                res = R.drawable.tc;
                break;
            case "un":
                res = R.drawable.un;
                break;
            case "uy":
                res = R.drawable.uy;
                break;

                // Reached for any non-null code without a case above, including uppercase forms of
                // listed codes: getFlag("GB") returns R.drawable.aq, not R.drawable.gb. Callers
                // that receive codes in another case need to lowercase them before calling to get
                // the specific flag.
                default:
                res = R.drawable.aq;
                break;
        }

        // Every branch, the default included, assigns an R.drawable field, so the method always
        // returns a real resource ID and never 0.
        return res;
    }

}
