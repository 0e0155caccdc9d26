// Stand-in for the backend's AI tutor (not available): works out arithmetic found in the question, else says it cannot.
package server;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Tutor {
    /** One worked step: what was done and the expression after it (the app's Step{explain, formula}). */
    record Step(String explain, String formula) {}

    /** The answer: markdown text plus the steps (empty when nothing could be worked out). */
    record Answer(String text, List<Step> steps) {}

    private static final Pattern CANDIDATE = Pattern.compile("[0-9.()+\\-*/×÷−\\s]+");

    static Answer answer(String question) {
        String q = question == null ? "" : question.trim();
        Node expr = null;
        String source = null;
        Matcher m = CANDIDATE.matcher(q);
        while (m.find()) {
            String candidate = m.group().trim();
            if (source != null && candidate.length() <= source.length()) continue;
            Node parsed = Parser.parse(candidate);
            if (parsed instanceof Op) {
                expr = parsed;
                source = candidate;
            }
        }
        if (expr == null) {
            String shown = q.isEmpty() ? "(an empty question)" : "\"" + q + "\"";
            return new Answer("I could not answer " + shown + ". This stand-in tutor only works out arithmetic "
                    + "(numbers with + - * / and parentheses), and I found none in the question.", List.of());
        }
        List<Step> steps = new ArrayList<>();
        StringBuilder text = new StringBuilder("**Question:** ").append(expr.print()).append("\n\n");
        try {
            while (expr instanceof Op) {
                Op op = ((Op) expr).firstReducible();
                BigDecimal value = op.apply();
                String explain = op.verb() + " " + op.left.print() + " " + op.symbol() + " " + op.right.print()
                        + " = " + format(value);
                expr = ((Op) expr).replace(op, new Num(value));
                steps.add(new Step(explain, expr.print()));
                text.append("Step ").append(steps.size()).append(": ").append(explain)
                        .append(expr instanceof Op ? ", giving " + expr.print() : "").append("\n\n");
            }
            text.append("**Answer:** ").append(format(((Num) expr).value()));
        } catch (ArithmeticException e) {
            text.append("This cannot be worked out: ").append(e.getMessage()).append('.');
        }
        return new Answer(text.toString(), steps);
    }

    static String format(BigDecimal value) {
        BigDecimal v = value.stripTrailingZeros();
        if (v.scale() < 0) v = v.setScale(0);
        return v.toPlainString();
    }

    // ---- expression tree: a number, or an operation on two sub-expressions ----
    interface Node {
        String print();

        int precedence();
    }

    record Num(BigDecimal value) implements Node {
        public String print() {
            return value.signum() < 0 ? "(" + format(value) + ")" : format(value);
        }

        public int precedence() {
            return 3;
        }
    }

    record Op(char op, Node left, Node right) implements Node {
        public int precedence() {
            return op == '+' || op == '-' ? 1 : 2;
        }

        String symbol() {
            return String.valueOf("+−×÷".charAt("+-*/".indexOf(op)));
        }

        String verb() {
            return new String[]{"Add", "Subtract", "Multiply", "Divide"}["+-*/".indexOf(op)];
        }

        public String print() {
            String l = left.precedence() < precedence() ? "(" + left.print() + ")" : left.print();
            boolean rightParens = right.precedence() < precedence()
                    || (right.precedence() == precedence() && (op == '-' || op == '/'));
            return l + " " + symbol() + " " + (rightParens ? "(" + right.print() + ")" : right.print());
        }

        /** The leftmost operation whose two sides are plain numbers: the next one to work out. */
        Op firstReducible() {
            if (left instanceof Op l) return l.firstReducible();
            if (right instanceof Op r) return r.firstReducible();
            return this;
        }

        BigDecimal apply() {
            BigDecimal a = ((Num) left).value, b = ((Num) right).value;
            if (op == '/' && b.signum() == 0) throw new ArithmeticException(format(a) + " ÷ 0 divides by zero");
            return switch (op) {
                case '+' -> a.add(b);
                case '-' -> a.subtract(b);
                case '*' -> a.multiply(b);
                default -> a.divide(b, MathContext.DECIMAL64);
            };
        }

        Node replace(Op target, Node with) {
            if (this == target) return with;
            return new Op(op, left instanceof Op l ? l.replace(target, with) : left,
                    right instanceof Op r ? r.replace(target, with) : right);
        }
    }

    /** Recursive-descent parser for + - * / with parentheses, unary signs and decimals. */
    static final class Parser {
        private final String s;
        private int pos;

        private Parser(String s) {
            this.s = s.replace('×', '*').replace('÷', '/').replace('−', '-').replaceAll("\\s+", "");
        }

        static Node parse(String text) {
            Parser p = new Parser(text);
            if (p.s.isEmpty()) return null;
            try {
                Node n = p.sum();
                return p.pos == p.s.length() ? n : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private Node sum() {
            Node n = product();
            while (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
                char op = s.charAt(pos++);
                n = new Op(op, n, product());
            }
            return n;
        }

        private Node product() {
            Node n = unary();
            while (pos < s.length() && (s.charAt(pos) == '*' || s.charAt(pos) == '/')) {
                char op = s.charAt(pos++);
                n = new Op(op, n, unary());
            }
            return n;
        }

        private Node unary() {
            if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) {
                boolean negative = s.charAt(pos++) == '-';
                Node inner = unary();
                if (!negative) return inner;
                if (inner instanceof Num num) return new Num(num.value.negate());
                return new Op('*', new Num(BigDecimal.ONE.negate()), inner);
            }
            if (pos < s.length() && s.charAt(pos) == '(') {
                pos++;
                Node n = sum();
                if (pos >= s.length() || s.charAt(pos) != ')') throw new IllegalArgumentException("missing )");
                pos++;
                return n;
            }
            int start = pos;
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
            return new Num(new BigDecimal(s.substring(start, pos)));
        }
    }

    private Tutor() {}
}
