package belraRo.asm;

public class NegateExpression extends UnaryExpression {
	
  /** Construit l'expression négatif d'une opérande.
   * @param operand Opérande dont on prend l'opposé.
   */
  public NegateExpression(Expression operand) {
    super(operand);
  }

  /** Évalue la valeur de l'opposé d'une opération algébrique.
   * @return L'opposé de l'opérande.
   */
  public int evaluate() throws EvaluationException {
    // Uses Java int arithmetic: the opposite of Integer.MIN_VALUE is itself, and the result is not
    // reduced to 16 bits.
    return -operand.evaluate();
  }

  /** Retourne le caractère de la valeur de l'expression négatif :
   * indéterminé si l'opérande est indéterminé ou erroné, sinon absolu.
   * @return Le caractère absolu ou indéterminé de l'opposé unaire.
   */
  public int getKind() {
    int operandKind = operand.getKind();
    // Undefined and error inputs both give undefined. Any other operand, relocatable ones
    // included, gives an absolute result.
    if (operandKind == KIND_UNDEFINED || operandKind == KIND_ERROR) {
        return KIND_UNDEFINED;
    }
    else {
        return KIND_ABSOLUTE;
    }
  }

  /** Retourne les chaînes de caractères ajoutées avant et après l'opérande.
   * @return Les jetons ajoutés avant et après l'expression de l'opposé de l'opérande.
   */
  protected String[] getTokens() {
    return new String[]{ "(-", ")" };
  }
}
